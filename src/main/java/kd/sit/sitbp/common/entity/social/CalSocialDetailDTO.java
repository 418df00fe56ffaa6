/*
 * Links an insured file version to a welfare payer entry and, when an existing result detail row
 * is known, to that row's id. Every constructor starts isDelete as FALSE.
 */
package kd.sit.sitbp.common.entity.social;

import java.io.Serializable;

/**
 * 社保档案Id和福利档案Id 映射方案
 */
public class CalSocialDetailDTO implements Serializable {

	private static final long serialVersionUID = 8150525166164819199L;
	/**
	 * 福利结果明细表-id
	 */
	private Long detailId;
	/**
	 * 是否删除明细（设置明细id时置为true）
	 */
	private Boolean isDelete;
	/**
	 * 社保档案版本-id
	 */
	private Long insuredFileVersionId;
	/**
	 * 社保福利档案-id（对应主数据-沟通期间 主表-福利档案字段-分录Id）<br/>
	 * <strong>注意: 为福利档案分录id</strong>
	 */
	private Long welfarePayerId;

	public CalSocialDetailDTO(Long insuredFileVersionId){
		this.insuredFileVersionId = insuredFileVersionId;
		this.isDelete =  Boolean.FALSE;
	}

	public CalSocialDetailDTO(Long insuredFileVersionId, Long welfarePayerId) {
		this.insuredFileVersionId = insuredFileVersionId;
		this.welfarePayerId = welfarePayerId;
		this.isDelete =  Boolean.FALSE;
	}

	public CalSocialDetailDTO(){
		this.isDelete =  Boolean.FALSE;
	}

	public Long getDetailId() {
		return detailId;
	}

	/**
	 * Setting a detail id also sets isDelete to TRUE, even when the id is null, and no method sets
	 * it back to FALSE.
	 */
	public void setDetailId(Long detailId) {
		this.isDelete =  Boolean.TRUE;
		this.detailId = detailId;
	}

	public Long getInsuredFileVersionId() {
		return insuredFileVersionId;
	}

	public void setInsuredFileVersionId(Long insuredFileVersionId) {
		this.insuredFileVersionId = insuredFileVersionId;
	}

	/**
	 * Returns FALSE unless setDetailId has been called on this instance.
	 */
	public Boolean getDelete() {
		return isDelete;
	}

	public Long getWelfarePayerId() {
		return welfarePayerId;
	}

}
