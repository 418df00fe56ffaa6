/*
 * Bundles the lookups prepared before a calculation: standards keyed by welfare city key and base
 * schemes keyed by welfare scheme config key. Both maps start empty as LinkedHashMap, so iteration
 * follows insertion order. The setters replace a map wholesale and can leave it null.
 */
package kd.sit.sitbp.common.entity.social;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

public class PreCalCfgDTO implements Serializable {


	private static final long serialVersionUID = 8150525166164819154L;

	/**
	 * 社保标准Map
	 * KEY: 指福利城市-Key   <br/>
	 * VALUE:指 标准值(标准配置与标准字段)
	 */
	private Map<Long, InsuredStandardDTO> insuredStandardMap = new LinkedHashMap<>(16);
	/**
	 * 基数方案<br/>
	 * KEY: 指福利方案配置Key   <br/>
	 * VALUE:指 基数方案
	 */
	private Map<Long, InsuredParamConfigDTO> insuredParamConfigMap = new LinkedHashMap<>(16);

	/**
	 * Returns the live map, so callers can fill it in place.
	 */
	public Map<Long, InsuredStandardDTO> getInsuredStandardMap() {
		return insuredStandardMap;
	}

	public void setInsuredStandardMap(Map<Long, InsuredStandardDTO> insuredStandardMap) {
		this.insuredStandardMap = insuredStandardMap;
	}

	public Map<Long, InsuredParamConfigDTO> getInsuredParamConfigMap() {
		return insuredParamConfigMap;
	}

	public void setInsuredParamConfigMap(Map<Long, InsuredParamConfigDTO> insuredParamConfigMap) {
		this.insuredParamConfigMap = insuredParamConfigMap;
	}
}
