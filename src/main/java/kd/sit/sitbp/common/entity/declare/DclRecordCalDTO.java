/*
 * Collects what calculating or updating one declaration communication record needs: the record,
 * its period dates, the insured company with its managing org and welfare place, the rule and its
 * version, the display scheme, the modify type, the insurance types and the log keys.
 * convertDclRecordDyToDto fills most of these from one loaded DynamicObject by nested property
 * paths, so the object passed in must carry those properties. dclFileExpId, isUpdate,
 * lastPeriodEndDate, dclDisplayScmId, errCode and opKey are never touched there. Callers set them
 * through setters, before or after conversion.
 */
package kd.sit.sitbp.common.entity.declare;

import java.io.Serializable;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;

public class DclRecordCalDTO implements Cloneable, Serializable {

	/**
	 * Fixed so that serialized instances stay readable across builds as long as the fields change
	 * in compatible ways.
	 */
	private static final long serialVersionUID = 8990376042083905938L;
	/**
	 * 申报表Id
	 */
	private Long dclFileExpId;

	/**
	 * 沟通记录Id
	 */
	private Long dclRecordId;

	/**
	 * 沟通记录名称
	 */
	private String dclRecordName;

	/**
	 * 是否需要更新沟通记录 标识<br/>
	 * 默认:false
	 */
	private Boolean isUpdate = Boolean.FALSE;

	/**
	 * 沟通期间Id
	 */
	private Long currPeriodId;

	/**
	 * Start and end of the current period; convertDclRecordDyToDto copies both from the record's
	 * period reference.
	 */
	private Date periodStartDate;

	private Date periodEndDate;
	/**
	 * 最小起始段所在期间
	 */
	private Date lastPeriodEndDate;

	/**
	 * 当前 组织公司Id
	 */
	private Long companyId;

	/**
	 * 当前组织管理组织
	 */
	private Long orgId;

	/**
	 * 当前组织福利属地
	 */
	private Long insuredAreaId;

	/**
	 * 沟通规则Id
	 */
	private Long dclRecordRuleId;

	/**
	 * 沟通规则版本Id
	 */
	private Long dclRecordRuleVId;

	/**
	 * 沟通名称 名称规则
	 */
	private String dclBizName;

	/**
	 * 修改类型 基本资料/福利险种信息/福利档案(账号)/险种人员发生变化
	 */
	private String modifyType;
	/**
	 * 福利险种不为空
	 */
	private boolean hasInsurType;
	/**
	 * 险种 列表
	 */
	private List<Long> insurTypes;
	/**
	 * 沟通设置类型Id
	 */
	private Long dclDisplayScmId;
	/**
	 * 沟通设置类型版本Id
	 */
	private Long dclDisplayScmVId;

	/**
	 * 日志处理的错误码
	 */
	private String errCode;
	/**
	 * 业务唯一标识 -- 用于日志
	 */
	private String opKey;

	public Long getDclFileExpId() {
		return dclFileExpId;
	}

	public void setDclFileExpId(Long dclFileExpId) {
		this.dclFileExpId = dclFileExpId;
	}

	public Long getDclRecordId() {
		return dclRecordId;
	}

	public void setDclRecordId(Long dclRecordId) {
		this.dclRecordId = dclRecordId;
	}

	/**
	 * isUpdate starts as FALSE, but setUpdate accepts null and this then returns null, so callers
	 * that unbox the result need a non-null value stored.
	 */
	public Boolean getUpdate() {
		return isUpdate;
	}

	public void setUpdate(Boolean update) {
		isUpdate = update;
	}

	public Long getCurrPeriodId() {
		return currPeriodId;
	}

	public void setCurrPeriodId(Long currPeriodId) {
		this.currPeriodId = currPeriodId;
	}

	public Long getCompanyId() {
		return companyId;
	}

	public void setCompanyId(Long companyId) {
		this.companyId = companyId;
	}

	public Long getDclRecordRuleId() {
		return dclRecordRuleId;
	}

	public void setDclRecordRuleId(Long dclRecordRuleId) {
		this.dclRecordRuleId = dclRecordRuleId;
	}

	public Long getDclRecordRuleVId() {
		return dclRecordRuleVId;
	}

	public void setDclRecordRuleVId(Long dclRecordRuleVId) {
		this.dclRecordRuleVId = dclRecordRuleVId;
	}


	public Long getDclDisplayScmId() {
		return dclDisplayScmId;
	}

	public void setDclDisplayScmId(Long dclDisplayScmId) {
		this.dclDisplayScmId = dclDisplayScmId;
	}

	public Long getDclDisplayScmVId() {
		return dclDisplayScmVId;
	}

	public void setDclDisplayScmVId(Long dclDisplayScmVId) {
		this.dclDisplayScmVId = dclDisplayScmVId;
	}

	public String getDclBizName() {
		return dclBizName;
	}

	public void setDclBizName(String dclBizName) {
		this.dclBizName = dclBizName;
	}

	public String getErrCode() {
		return errCode;
	}

	public void setErrCode(String errCode) {
		this.errCode = errCode;
	}

	/**
	 * hasInsurType and insurTypes are set independently; convertDclRecordDyToDto reads them from
	 * separate properties, and nothing here keeps the flag in step with the list.
	 */
	public boolean isHasInsurType() {
		return hasInsurType;
	}

	public void setHasInsurType(boolean hasInsurType) {
		this.hasInsurType = hasInsurType;
	}

	/**
	 * Never returns null. When no list was set it returns the immutable Collections.emptyList(),
	 * which rejects add. Otherwise it returns the stored list itself, so changes made through the
	 * result change this object.
	 */
	public List<Long> getInsurTypes() {
		if (insurTypes == null){
			return Collections.emptyList();
		}
		return insurTypes;
	}

	public void setInsurTypes(List<Long> insurTypes) {
		this.insurTypes = insurTypes;
	}

	public String getModifyType() {
		return modifyType;
	}

	public void setModifyType(String modifyType) {
		this.modifyType = modifyType;
	}

	public Date getPeriodStartDate() {
		return periodStartDate;
	}

	public void setPeriodStartDate(Date periodStartDate) {
		this.periodStartDate = periodStartDate;
	}

	public Date getPeriodEndDate() {
		return periodEndDate;
	}

	public void setPeriodEndDate(Date periodEndDate) {
		this.periodEndDate = periodEndDate;
	}

	public String getOpKey() {
		return opKey;
	}

	public void setOpKey(String opKey) {
		this.opKey = opKey;
	}

	public Date getLastPeriodEndDate() {
		return lastPeriodEndDate;
	}

	public void setLastPeriodEndDate(Date lastPeriodEndDate) {
		this.lastPeriodEndDate = lastPeriodEndDate;
	}

	public Long getOrgId() {
		return orgId;
	}

	public void setOrgId(Long orgId) {
		this.orgId = orgId;
	}

	public Long getInsuredAreaId() {
		return insuredAreaId;
	}

	public void setInsuredAreaId(Long insuredAreaId) {
		this.insuredAreaId = insuredAreaId;
	}

	public String getDclRecordName() {
		return dclRecordName;
	}

	public void setDclRecordName(String dclRecordName) {
		this.dclRecordName = dclRecordName;
	}

	/**
	 * Overwrites only the fields it reads from dclRecordDy and leaves the rest as they were. For
	 * insurance types it maps every row of the insurtypemul collection to that row's
	 * fbasedataid.id, in row order. For example, rows pointing at base data 11 and 12 give [11,
	 * 12], and an empty collection gives an empty list, not null.
	 */
	public void convertDclRecordDyToDto(DynamicObject dclRecordDy){
		this.setDclRecordId(dclRecordDy.getLong("id"));
		this.setDclRecordName(dclRecordDy.getString("name"));

		this.setCurrPeriodId(dclRecordDy.getLong("period.id"));
		this.setPeriodStartDate(dclRecordDy.getDate("period.startdate"));
		this.setPeriodEndDate(dclRecordDy.getDate("period.enddate"));

		// The company id, its org and its welfare place are all read through the same
		// insuredcompany reference, so they describe the company the record points at.
		this.setCompanyId(dclRecordDy.getLong("insuredcompany.id"));
		this.setOrgId(dclRecordDy.getLong("insuredcompany.org.id"));
		this.setInsuredAreaId(dclRecordDy.getLong("insuredcompany.placeofwelfare.id"));

		this.setDclRecordRuleId(dclRecordDy.getLong("sinsurdclrule.id"));
		this.setDclRecordRuleVId(dclRecordDy.getLong("sinsurdclrulev.id"));
		this.setDclBizName(dclRecordDy.getString("dclbusinessname"));

		this.setModifyType(dclRecordDy.getString("modifytype"));
		this.setHasInsurType(dclRecordDy.getBoolean("haswelfaretype"));
		List<Long> sinsurTypeIds =dclRecordDy.getDynamicObjectCollection("insurtypemul").stream().map(baseDy -> baseDy.getLong("fbasedataid.id")).collect(Collectors.toList());
		this.setInsurTypes(sinsurTypeIds);

		// Only the display scheme version is read; dclDisplayScmId keeps whatever a setter gave
		// it.
		this.setDclDisplayScmVId(dclRecordDy.getLong("dcldisplayscmv.id"));
	}
}
