/*
 * Social insurance constants: the status codes for normal and sealed insurance, and two separate
 * groups of single-letter codes for declaration actions and insured-place types.
 */
package kd.sit.sitbp.common.constants;

/**
 * 社保常量定义
 */
public interface SITSiBaseConstants {

    /**
     * 常规
     */
    String SINSURSTATUS_NORMAL = "normal";

    /**
     * 封存
     */
    String SINSURSTATUS_SEAL = "seal";

    /**
     * These letters are reused with different meanings by the insured-place type group below, so a
     * code such as "A" can only be read together with the field it came from.
     */
    String DCL_ADD_NUMBER = "A";
    String DCL_SUBTRACT_NUMBER = "B";
    String DCL_ADJUST_BASE = "C";
    String DCL_MODIFY_INSURE_TYPE = "D";

    //参保资料变更-参保地类型
    String DCL_INSURED_TYPE = "A";
    String DCL_ADJUST_BASE_INSURE_TYPE = "B";
    String DCL_NEW_INSURE_TYPE = "C";
    String DCL_STOPPED_INSURE_TYPE = "D";

}
