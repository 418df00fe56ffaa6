/*
 * String codes for social insurance detail calculation: where a value came from, the calculation,
 * push and generation statuses, and the kind of standard dimension.
 */
package kd.sit.sitbp.common.constants;

public interface SocialDetailCalConstants {


    /**
     * 数据来源: 计算
     */
    String DATA_SOURCE_ENUM_CALCULATE = "C";

    /**
     * 数据来源: 恢复
     */
    String DATA_SOURCE_ENUM_RECOVER = "R";
    /**
     * 数据来源: 标准
     */
    String DATA_SOURCE_ENUM_STANDAR = "T";
    /**
     * 数据来源: 个人
     */
    String DATA_SOURCE_ENUM_PERSON = "P";
    /**
     * 数据来源: 单位
     */
    String DATA_SOURCE_ENUM_UNIT = "U";
    /**
     * 数据来源: 汇总项目
     */
    String DATA_SOURCE_ENUM_SUMITEM = "S";


    /**
     * Failure is "1" and success is "0", so comparisons must use these constants and not any
     * truthiness of the string.
     */
    String CAL_STATUS_FAIL = "1";
    String CAL_STATUS_SUCCESS = "0";

    String PUSH_STATUS_SUCCESS = "notpush";


    String GEN_STATUS_FINISH = "1";


    /**
     * Register and category are the two standard dimensions, coded "0" and "1".
     */
    String STANDARD_DIMENSION_REGISTER = "0";
    String STANDARD_DIMENSION_CATEGORY = "1";
}
