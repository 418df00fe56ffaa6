/*
 * Holds one social insurance result detail row: whose insured file it is, the period, task and
 * standard version used, the statuses, and the calculated results. newInstance builds a fresh row
 * from an insured file object, a period object and optional person information. id, the social
 * insurance number, the housing fund number, errorInfo and resultList are not filled there.
 * Callers set them afterwards through setters.
 */
package kd.sit.sitbp.common.entity.social;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.sit.sitbp.common.entity.HrpiPersonInfoDTO;

/**
 * 社保结果明细表-数据传递对象
 */
public class SocialDetailDTO implements Serializable {

    private static final long serialVersionUID = -8193945266761691060L;
    /**
     * 主表-id
     */
    private Long id;

    /**
     * 社保档案版本-id
     */
    private Long sinsurfilevId;
    /**
     * 社保档案-id
     */
    private Long sinsurfileId;

    /**
     * 员工-id
     */
    private Long employeeId;
    /**
     * 入职信息-id
     */
    private Long empposorgrelId;
    /**
     *  管理组织-id
     */
    private Long adminorgId;

    /**
     * 个人证件登记表-id
     */
    @Deprecated
    private Long percreId;
    /**
     *  证件类型-id
     */
    private Long credentialstypeId;
    /**
     * 证件号码
     */
    private String percrenum;

    /**
     * 任职经历版本
     */
    private Long empjobrelvId;

    /**
     * 福利人员-id
     */
    private Long sinsurpersonId;

    /**
     * 期间-id
     */
    private Long sinsurperiodId;

    /**
     * 期间-开始
     */
    private Date periodDate;

    /**
     * 福利方案-id
     */
    private Long welfarepayerId;

    /**
     * 标准表版本-id
     */
    private Long sinsurstdvId;

    /**
     * 组织-id
     */
    private Long orgId;
    /**
     * 国家/地区-id
     */
    private Long countryId;
    /**
     * 员工组-id
     */
    private Long empgroupId;

    /**
     * 参保类型
     */
    private Long registertypeId;

    /**
     * 人员类别
     */
    private Long categoryId;

    /**
     * 社保福利档案-社保号
     */
    private String sinsurnumber;

    /**
     * 福利档案-公积金号
     */
    private String housingfundnumber;

    /**
     * 计算状态
     */
    private String calstatus;
    /**
     * 参保状态
     */
    private String sinsurstatus;
    /**
     * 推送状态
     */
    private String pushstatus;
    /**
     * 福利申报表-id
     */
    private Long sinsurtaskId;
    /**
     * 计算异常详情
     */
    private String errorInfo;
    /**
     * 计算结果列表明细
     */
    private List<SocialDetailResultDTO> resultList;
    /**
     * 姓名
     */
    private String name;
    /**
     * 工号
     */
    private String empnumber;
    /**
     * 档案编号
     */
    private String filenumber;

    /**
     * Builds a new detail from loaded data, and id stays null. insuredFileDy must carry the nested
     * employee, empposorgrel, welfarepayer, org, manageregion and empgroup properties, and
     * insuredPeriodDy must carry id and perioddate. insuredTaskId and insuredStandardVersionId are
     * copied as given, null included.
     */
    public static SocialDetailDTO newInstance(DynamicObject insuredFileDy,
                                              Long insuredTaskId,
                                              DynamicObject insuredPeriodDy,
                                              Long insuredStandardVersionId,
                                              HrpiPersonInfoDTO hrpiPersonInfoDTO ){

        SocialDetailDTO detailDTO = new SocialDetailDTO();
        // The object's own id goes to sinsurfilevId and its boid goes to sinsurfileId;
        // CalTaskBatchDTO keys its detail map by that boid value.
        detailDTO.setSinsurfilevId(insuredFileDy.getLong("id"));
        detailDTO.setSinsurfileId(insuredFileDy.getLong("boid"));

        detailDTO.setEmployeeId(insuredFileDy.getLong("employee.id"));
        detailDTO.setEmpposorgrelId(insuredFileDy.getLong("empposorgrel.id"));
        // adminorgId is read through the employment relation, not from the file's org, which goes
        // to orgId below.
        detailDTO.setAdminorgId(insuredFileDy.getLong("empposorgrel.adminorg.id"));
        // Without person information, the credential fields and empjobrelvId stay null. percreId
        // is still copied when present, even though the field is deprecated.
        if (hrpiPersonInfoDTO != null){
            detailDTO.setPercreId(hrpiPersonInfoDTO.getPercreId());
            detailDTO.setCredentialstypeId(hrpiPersonInfoDTO.getCredentialstypeId());
            detailDTO.setPercrenum(hrpiPersonInfoDTO.getPercrenum());
            detailDTO.setEmpjobrelvId(hrpiPersonInfoDTO.getEmpjobrelvId());
        }

        // The period id and date come from insuredPeriodDy, while the welfare payer comes from the
        // insured file.
        detailDTO.setSinsurperiodId(insuredPeriodDy.getLong("id"));
        detailDTO.setPeriodDate(insuredPeriodDy.getDate("perioddate"));
        detailDTO.setWelfarepayerId(insuredFileDy.getLong("welfarepayer.id"));

        detailDTO.setSinsurstdvId(insuredStandardVersionId);
        detailDTO.setOrgId(insuredFileDy.getLong("org.id"));
        detailDTO.setCountryId(insuredFileDy.getLong("manageregion.id"));
        detailDTO.setEmpgroupId(insuredFileDy.getLong("empgroup.id"));
        detailDTO.setSinsurstatus(insuredFileDy.getString("sinsurstatus"));

        // Every new detail starts with calstatus "0" and pushstatus "notpush"; sinsurstatus, by
        // contrast, is copied from the file.
        detailDTO.setCalstatus("0");
        detailDTO.setPushstatus("notpush");
        detailDTO.setSinsurtaskId(insuredTaskId);
        // name and empnumber are copies of the employee's values at build time, and filenumber is
        // the file's number; later changes to the employee do not reach this object.
        detailDTO.setName(insuredFileDy.getString("employee.name"));
        detailDTO.setEmpnumber(insuredFileDy.getString("employee.empnumber"));
        detailDTO.setFilenumber(insuredFileDy.getString("number"));
        return detailDTO;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getSinsurfilevId() {
        return sinsurfilevId;
    }

    public void setSinsurfilevId(Long sinsurfilevId) {
        this.sinsurfilevId = sinsurfilevId;
    }

    public Long getSinsurfileId() {
        return sinsurfileId;
    }

    public void setSinsurfileId(Long sinsurfileId) {
        this.sinsurfileId = sinsurfileId;
    }

    public Long getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(Long employeeId) {
        this.employeeId = employeeId;
    }

    public Long getEmpposorgrelId() {
        return empposorgrelId;
    }

    public void setEmpposorgrelId(Long empposorgrelId) {
        this.empposorgrelId = empposorgrelId;
    }

    public Long getAdminorgId() {
        return adminorgId;
    }

    public void setAdminorgId(Long adminorgId) {
        this.adminorgId = adminorgId;
    }

    /**
     * percreId is deprecated but still filled by newInstance from person information.
     */
    public Long getPercreId() {
        return percreId;
    }

    public void setPercreId(Long percreId) {
        this.percreId = percreId;
    }

    public Long getCredentialstypeId() {
        return credentialstypeId;
    }

    public void setCredentialstypeId(Long credentialstypeId) {
        this.credentialstypeId = credentialstypeId;
    }

    public String getPercrenum() {
        return percrenum;
    }

    public void setPercrenum(String percrenum) {
        this.percrenum = percrenum;
    }

    public Long getEmpjobrelvId() {
        return empjobrelvId;
    }

    public void setEmpjobrelvId(Long empjobrelvId) {
        this.empjobrelvId = empjobrelvId;
    }

    public Long getSinsurperiodId() {
        return sinsurperiodId;
    }

    public void setSinsurperiodId(Long sinsurperiodId) {
        this.sinsurperiodId = sinsurperiodId;
    }

    public Long getWelfarepayerId() {
        return welfarepayerId;
    }

    public void setWelfarepayerId(Long welfarepayerId) {
        this.welfarepayerId = welfarepayerId;
    }

    public Long getSinsurstdvId() {
        return sinsurstdvId;
    }

    public void setSinsurstdvId(Long sinsurstdvId) {
        this.sinsurstdvId = sinsurstdvId;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public Long getCountryId() {
        return countryId;
    }

    public void setCountryId(Long countryId) {
        this.countryId = countryId;
    }

    public Long getEmpgroupId() {
        return empgroupId;
    }

    public void setEmpgroupId(Long empgroupId) {
        this.empgroupId = empgroupId;
    }

    public String getSinsurnumber() {
        return sinsurnumber;
    }

    public void setSinsurnumber(String sinsurnumber) {
        this.sinsurnumber = sinsurnumber;
    }

    public String getHousingfundnumber() {
        return housingfundnumber;
    }

    public void setHousingfundnumber(String housingfundnumber) {
        this.housingfundnumber = housingfundnumber;
    }

    /**
     * calstatus is a free string. newInstance sets it to "0", and nothing here restricts other
     * values.
     */
    public String getCalstatus() {
        return calstatus;
    }

    public void setCalstatus(String calstatus) {
        this.calstatus = calstatus;
    }

    public String getSinsurstatus() {
        return sinsurstatus;
    }

    public void setSinsurstatus(String sinsurstatus) {
        this.sinsurstatus = sinsurstatus;
    }

    public String getPushstatus() {
        return pushstatus;
    }

    public void setPushstatus(String pushstatus) {
        this.pushstatus = pushstatus;
    }


    public Long getSinsurtaskId() {
        return sinsurtaskId;
    }

    public void setSinsurtaskId(Long sinsurtaskId) {
        this.sinsurtaskId = sinsurtaskId;
    }

    /**
     * Null until setResultList is called; the stored list itself is returned.
     */
    public List<SocialDetailResultDTO> getResultList() {
        return resultList;
    }

    public void setResultList(List<SocialDetailResultDTO> resultList) {
        this.resultList = resultList;
    }

    /**
     * newInstance never sets errorInfo, so it is null for a freshly built row.
     */
    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmpnumber() {
        return empnumber;
    }

    public void setEmpnumber(String empnumber) {
        this.empnumber = empnumber;
    }

    public String getFilenumber() {
        return filenumber;
    }

    public void setFilenumber(String filenumber) {
        this.filenumber = filenumber;
    }

    /**
     * Holds the period's perioddate as read in newInstance.
     */
    public Date getPeriodDate() {
        return periodDate;
    }

    public void setPeriodDate(Date periodDate) {
        this.periodDate = periodDate;
    }
}
