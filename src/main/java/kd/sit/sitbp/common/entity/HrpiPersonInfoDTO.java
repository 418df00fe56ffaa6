/*
 * Mutable carrier for one person's related record IDs (employee, assignment, position-org
 * relation, admin org, credential, job relation, social insurance file and person versions),
 * filled either through the six-argument constructor or through the setters. The constructor sets
 * only employee, assignment, order sequence, position-org relation, credential and job relation;
 * the admin org, credential type and number and the three social insurance IDs stay null until
 * their setters run. The only getter with logic is getOrgrelseq, which never returns null.
 */
package kd.sit.sitbp.common.entity;

/**
 * 人员信息
 **/
public class HrpiPersonInfoDTO {

    private Long employeeId;
    private Long assignmentId;
    private Integer orgrelseq;
    private Long empPosorgrelId;
    private Long adminorgId;
    @Deprecated
    private Long percreId;
    private Long credentialstypeId;
    private String percrenum;
    private Long empjobrelvId;
    private Long sinsurFileVId;
    private Long sinsurFileBoId;
    private Long sinsurPersonVId;

    /**
     * The fifth argument is stored in the deprecated percreId field, so getPercreId returns it
     * even though the parameter is named percrevId.
     */
    public HrpiPersonInfoDTO(Long employeeId, Long assignmentId, Integer orgrelseq, Long empPosorgrelId, Long percrevId,
        Long empjobrelvId) {
        this.employeeId = employeeId;
        this.assignmentId = assignmentId;
        this.orgrelseq = orgrelseq;
        this.empPosorgrelId = empPosorgrelId;
        this.percreId = percrevId;
        this.empjobrelvId = empjobrelvId;
    }

    /**
     * No-argument form for callers that fill every field through the setters; orgrelseq then
     * starts as null.
     */
    public HrpiPersonInfoDTO() {
    }

    public Long getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(Long employeeId) {
        this.employeeId = employeeId;
    }

    public Long getAssignmentId() {
        return assignmentId;
    }

    /**
     * A null sequence is written back as 0 before it is returned, so this getter changes the
     * object. For example, after new HrpiPersonInfoDTO().getOrgrelseq() the field holds 0, and
     * callers can compare or unbox the result without a null check.
     */
    public Integer getOrgrelseq() {
        if (orgrelseq == null) {
            orgrelseq = 0;
        }
        return orgrelseq;
    }

    public void setOrgrelseq(Integer orgrelseq) {
        this.orgrelseq = orgrelseq;
    }

    public void setAssignmentId(Long assignmentId) {
        this.assignmentId = assignmentId;
    }

    public Long getEmpPosorgrelId() {
        return empPosorgrelId;
    }

    public void setEmpPosorgrelId(Long empPosorgrelId) {
        this.empPosorgrelId = empPosorgrelId;
    }

    public Long getAdminorgId() {
        return adminorgId;
    }

    public void setAdminorgId(Long adminorgId) {
        this.adminorgId = adminorgId;
    }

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

    public Long getSinsurFileVId() {
        return sinsurFileVId;
    }

    public void setSinsurFileVId(Long sinsurFileVId) {
        this.sinsurFileVId = sinsurFileVId;
    }

    public Long getSinsurPersonVId() {
        return sinsurPersonVId;
    }

    public void setSinsurPersonVId(Long sinsurPersonVId) {
        this.sinsurPersonVId = sinsurPersonVId;
    }

    public Long getSinsurFileBoId() {
        return sinsurFileBoId;
    }

    public void setSinsurFileBoId(Long sinsurFileBoId) {
        this.sinsurFileBoId = sinsurFileBoId;
    }
}
