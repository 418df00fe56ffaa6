/*
 * String keys for the permission dimensions (country, admin org, employee group, tax unit, welfare
 * payer and payroll group) that code outside this interface uses to scope data access.
 */
package kd.sit.sitbp.common.constants;

public interface SITPermissionDimConstants {

    // 维度定义
    String PERMISSION_DIM_COUNTRY = "country";
    String PERMISSION_DIM_ADMINORG = "adminorg";
    String PERMISSION_DIM_EMPGROUP = "empgroup";
    String PERMISSION_DIM_TAXUNIT = "taxunit";

    //福利费缴纳方维度
    String PERMISSION_DIM_WELFARE_PAYER = "welfarepayer";

    //算薪项目
    String PERMISSION_DIM_PAY_ROLL_GROUP = "payrollgroup";
}
