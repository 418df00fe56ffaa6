/*
 * Holds one calculated value for one insurance item, with its currency, data source and a null
 * marker. storagetype, "numvalue" or "amountvalue", names which of the two BigDecimal fields
 * carries the value.
 */
package kd.sit.sitbp.common.entity.social;

import java.io.Serializable;
import java.math.BigDecimal;

public class SocialDetailResultDTO implements Serializable {

	private static final long serialVersionUID = -8193945266761691061L;

	/**
	 * 险种项目-id
	 */
	private Long insuranceItemId;
	/**
	 * 数值
	 */
	private BigDecimal numvalue;
	/**
	 * 金额
	 */
	private BigDecimal amountvalue;
	/**
	 * 是否空值
	 */
	private Boolean isnull;
	/**
	 * 币别-id
	 */
	private Long currencyId;
	/**
	 * 存储标识"numvalue"/"amountvalue"
	 */
	private String storagetype;
	/**
	 * 结果来源-数据来源
	 */
	private String datasrc;

	public SocialDetailResultDTO() {
	}

	/**
	 * Sets only datasrc; every other field, isnull included, stays null until set.
	 */
	public SocialDetailResultDTO(String datasrc) {
		this.datasrc = datasrc;
	}

	public Long getInsuranceItemId() {
		return insuranceItemId;
	}

	public void setInsuranceItemId(Long insuranceItemId) {
		this.insuranceItemId = insuranceItemId;
	}

	public BigDecimal getNumvalue() {
		return numvalue;
	}

	public void setNumvalue(BigDecimal numvalue) {
		this.numvalue = numvalue;
	}

	public BigDecimal getAmountvalue() {
		return amountvalue;
	}

	public void setAmountvalue(BigDecimal amountvalue) {
		this.amountvalue = amountvalue;
	}

	/**
	 * isnull is a Boolean with no default, so this can return null as well as TRUE or FALSE.
	 */
	public Boolean getIsnull() {
		return isnull;
	}

	public void setIsnull(Boolean isnull) {
		this.isnull = isnull;
	}

	public Long getCurrencyId() {
		return currencyId;
	}

	public void setCurrencyId(Long currencyId) {
		this.currencyId = currencyId;
	}

	public String getStoragetype() {
		return storagetype;
	}

	/**
	 * Nothing here checks that the value is "numvalue" or "amountvalue", or that the named field
	 * is filled.
	 */
	public void setStoragetype(String storagetype) {
		this.storagetype = storagetype;
	}

	public String getDatasrc() {
		return datasrc;
	}

	public void setDatasrc(String datasrc) {
		this.datasrc = datasrc;
	}

}
