/*
 * Lightweight, serializable view of a tax unit, built from either a tax unit record or a record
 * that references one. newInstance picks the field paths from the entity type name, and optional
 * properties are copied only when the entity type declares them. The name is kept as a map of
 * language to text, and localName turns it back into a single display string.
 */
package kd.sit.sitbp.common.entity;

import java.io.Serializable;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.LocaleString;

public class TaxUnitEntity implements Serializable {

	private static final long serialVersionUID = 8427619647901178857L;

	private Long id;

	private String number;

	private Map<String, String> name;

	/** 申报状态 */
	private String declareStatus;

	/** 税务档案数量 */
	private int taxFileNum;

	/** 纳税人识别号 */
	private String taxPayerNum;

	/**
	 * obj must not be null. On an hbss_taxunit record the fields are read directly; on any other
	 * entity they are read through the taxunit reference path, such as taxunit.number. The
	 * declaration status and file count are copied only when the entity type has a declarestatus
	 * property; taxfilenum is read together with it, and otherwise taxFileNum stays 0.
	 */
	public static TaxUnitEntity newInstance(DynamicObject obj) {
		final TaxUnitEntity result = new TaxUnitEntity();
		// 如果是字典 taxunit
		if ("hbss_taxunit".equals(obj.getDataEntityType().getName())) {
			result.setId(obj.getLong("id"));
			result.setNumber(obj.getString("number"));
			result.setName(obj.getLocaleString("name"));
			// The taxpayer number is optional on the tax unit entity, so it is checked before
			// reading.
			if (obj.getDataEntityType().getProperties().containsKey("taxpayernum")) {
				result.setTaxPayerNum(obj.getString("taxpayernum"));
			}
		}
		// 否则为引用了 taxunit 的实体
		else {
			result.setId(obj.getLong("taxunit.id"));
			result.setNumber(obj.getString("taxunit.number"));
			result.setName(obj.getLocaleString("taxunit.name"));

			result.setTaxPayerNum(obj.getString("taxunit.taxpayernum"));
			if (obj.getDataEntityType().getProperties().containsKey("declarestatus")) {
				result.setDeclareStatus(obj.getString("declarestatus"));
				result.setTaxFileNum(obj.getInt("taxfilenum"));
			}
		}
		return result;
	}

	/**
	 * Rebuilds a LocaleString from the stored language map and returns its string form; a name
	 * that was never set gives null.
	 */
	public String localName() {
		if (this.name == null) {
			return null;
		}
		return LocaleString.fromMap(this.name).toString();
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public Map<String, String> getName() {
		return name;
	}

	public void setName(Map<String, String> name) {
		this.name = name;
	}

	public String getDeclareStatus() {
		return declareStatus;
	}

	public void setDeclareStatus(String declareStatus) {
		this.declareStatus = declareStatus;
	}

	public int getTaxFileNum() {
		return taxFileNum;
	}

	public void setTaxFileNum(int taxFileNum) {
		this.taxFileNum = taxFileNum;
	}

	public String getTaxPayerNum() {
		return taxPayerNum;
	}

	public void setTaxPayerNum(String taxPayerNum) {
		this.taxPayerNum = taxPayerNum;
	}
}
