/*
 * Describes one batch of a calculation task: the task, the period and its end date, the
 * declaration form, the batch id and the calculation type. It also carries the current detail for
 * each insured file, keyed by that file's boid. calType is meant to hold CALTYPE_SINSURTASK or
 * CALTYPE_SINSURREPAYDET, but setCalType accepts any string.
 */
package kd.sit.sitbp.common.entity.social;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

public class CalTaskBatchDTO implements Serializable {

	private static final long serialVersionUID = 8150525166164819188L;
	/**
	 * 基于申报表计算
	 */
	public final static String CALTYPE_SINSURTASK = "1";
	/**
	 * 基于申报数据变更计算
	 */
	public final static String CALTYPE_SINSURREPAYDET = "2";


	/**
	 * 主表-id
	 */
	private Long socialTaskId;
	/**
	 * 期间-id
	 */
	private Long insuredPeriodId;
	/**
	 * 期间-期止
	 */
	private Date periodEndDate;
	/**
	 * 批次
	 */
	private String batchId;
	/**
	 * 申报表-id
	 */
	private Long reportId;
	/**
	 * 计算类型
	 * @see #CALTYPE_SINSURREPAYDET
	 * @see #CALTYPE_SINSURTASK
	 * {@link CalTaskBatchDTO#CALTYPE_SINSURREPAYDET}<br/>
	 * {@link CalTaskBatchDTO#CALTYPE_SINSURTASK} <br/>
	 */
	private String calType;

	/**
	 * 社保档案Boid  to 当前明细数据的映射关系
	 */
	private Map<Long, CalSocialDetailDTO> insuredFileBoIdDetailMap;

	public Long getSocialTaskId() {
		return socialTaskId;
	}

	public void setSocialTaskId(Long socialTaskId) {
		this.socialTaskId = socialTaskId;
	}

	public Long getInsuredPeriodId() {
		return insuredPeriodId;
	}

	public void setInsuredPeriodId(Long insuredPeriodId) {
		this.insuredPeriodId = insuredPeriodId;
	}

	public Date getPeriodEndDate() {
		return periodEndDate;
	}

	public void setPeriodEndDate(Date periodEndDate) {
		this.periodEndDate = periodEndDate;
	}

	public String getBatchId() {
		return batchId;
	}

	public void setBatchId(String batchId) {
		this.batchId = batchId;
	}

	public Long getReportId() {
		return reportId;
	}

	public void setReportId(Long reportId) {
		this.reportId = reportId;
	}

	/**
	 * Returns the stored map itself, which is null until set, so callers that add entries change
	 * this batch's state.
	 */
	public Map<Long, CalSocialDetailDTO> getInsuredFileBoIdDetailMap() {
		return insuredFileBoIdDetailMap;
	}

	public void setInsuredFileBoIdDetailMap(Map<Long, CalSocialDetailDTO> insuredFileBoIdDetailMap) {
		this.insuredFileBoIdDetailMap = insuredFileBoIdDetailMap;
	}

	public String getCalType() {
		return calType;
	}

	public void setCalType(String calType) {
		this.calType = calType;
	}

	/**
	 * Prints every field, including the whole map. CalSocialDetailDTO declares no toString, so
	 * each map value appears as a class name and hash code, and a large batch yields a long
	 * string.
	 */
	@Override
	public String toString() {
		return "CalTaskBatchDTO{" +
				"socialTaskId=" + socialTaskId +
				", insuredPeriodId=" + insuredPeriodId +
				", periodEndDate=" + periodEndDate +
				", batchId='" + batchId + '\'' +
				", reportId=" + reportId +
				", calType='" + calType + '\'' +
				", insuredFileBoIdDetailMap=" + insuredFileBoIdDetailMap +
				'}';
	}

}
