/*
 * Holds one insurance type's id and name, the set of insurance item ids configured for it, and a
 * flag saying whether dimension values are kept as standard fields rather than standard
 * configuration.
 */
package kd.sit.sitbp.common.entity.social;

import java.io.Serializable;
import java.util.Set;

public class InsuredStandardTableDTO implements Serializable {

	private static final long serialVersionUID = 8150525166164819155L;

	/**
	 * 险种
	 */
	private Long insuredTypeId;
	/**
	 * 险种 名称
	 */
	private String insuredTypeName;
	/**
	 * 险种项目配置
	 */
	private Set<Long> insuredItemIdSet;
	/**
	 * 获取各个维度时，是否需要将标准值 使用标准字段来保存:维度应该为标准和标准字段,而不是标准和标准配置(结果存标准配置明细)<br/>
	 * <strong> 字段来自 标准表-维度配置</strong>
	 */
	private Boolean isStandardDimension;

	public Long getInsuredTypeId() {
		return insuredTypeId;
	}

	public void setInsuredTypeId(Long insuredTypeId) {
		this.insuredTypeId = insuredTypeId;
	}

	public String getInsuredTypeName() {
		return insuredTypeName;
	}

	public void setInsuredTypeName(String insuredTypeName) {
		this.insuredTypeName = insuredTypeName;
	}

	/**
	 * Returns the stored set itself, null until setInsuredItemIdSet is called.
	 */
	public Set<Long> getInsuredItemIdSet() {
		return insuredItemIdSet;
	}

	public void setInsuredItemIdSet(Set<Long> insuredItemIdSet) {
		this.insuredItemIdSet = insuredItemIdSet;
	}

	/**
	 * No default is set, so this returns null until setStandardDimension is called; callers that
	 * unbox it must handle null.
	 */
	public Boolean getStandardDimension() {
		return isStandardDimension;
	}

	public void setStandardDimension(Boolean standardDimension) {
		isStandardDimension = standardDimension;
	}
}
