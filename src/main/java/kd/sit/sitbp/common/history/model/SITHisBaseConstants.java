/*
 * Shared string constants for history-record field keys, data-status codes and operation
 * parameters, plus one helper that lists the valid statuses. Several deprecated names share a
 * value with a current one, so comparisons by value cannot tell them apart.
 */
package kd.sit.sitbp.common.history.model;

import java.util.ArrayList;

/**
 * 历史库基础概念的一些常量
 */
@SuppressWarnings("deprecation")
public class SITHisBaseConstants {
    
    /**
     * Key of the field that holds one of the DATA_STATUS_* codes below.
     */
    public static final String FIELD_DATASTATUS = "datastatus";

    /**
     * 等待审批
     */
    @Deprecated
    public static final String DATA_STATUS_WAITAUDIT = "-5";
    /**
     * 暂存
     */
    public static final String DATA_STATUS_SAVE      = "-3";
    /**
     * 废弃
     */
    @Deprecated
    public static final String DATA_STATUS_DELETE    = "-2";
    /**
     * 废弃
     */
    public static final String DATA_STATUS_ABANDON   = "-2";
    /**
     * DATA_STATUS_DELETE, DATA_STATUS_ABANDON and this constant all equal "-2", so any of them
     * matches the same records.
     */
    @Deprecated
    public static final String DATA_STATUS_DISCARD   = "-2";
    /**
     * 待生效
     */
    public static final String DATA_STATUS_SCHEDULEEFFECT = "0";
    /**
     * 已生效
     */
    public static final String DATA_STATUS_EFFECTING = "1";
    /**
     * 失效
     */
    @Deprecated
    public static final String DATA_STATUS_INVALID   = "2";

    /**
     * Returns a new mutable list on each call, so callers may change it freely. It covers
     * scheduled, effective and the deprecated invalid status, and excludes the save ("-3") and
     * abandon ("-2") codes.
     */
    public static ArrayList<String> getValidStatus() {
        ArrayList<String> dataValidStatus = new ArrayList<>(3);
        dataValidStatus.add(DATA_STATUS_SCHEDULEEFFECT);
        dataValidStatus.add(DATA_STATUS_EFFECTING);
        dataValidStatus.add(DATA_STATUS_INVALID);
        return dataValidStatus;
    }

    /**
     * Field keys used on history records; the deprecated ones are kept alongside their current
     * replacements.
     */
    public static final String FIELD_BO       = "bo";
    public static final String FIELD_BSED     = "bsed";
    @Deprecated
    public static final String FIELD_MINBSED  = "minbsed";
    public static final String FIELD_FIRSTBSED  = "firstbsed";
    public static final String FIELD_BSLED    = "bsled";
    @Deprecated
    public static final String FIELD_BRED     = "bred";
    @Deprecated
    public static final String FIELD_BREDT    = "bredt";
    @Deprecated
    public static final String FIELD_BRLED    = "brled";
    @Deprecated
    public static final String FIELD_BRLEDT = "brledt";
    
    @Deprecated
    public static final String FIELD_ISLASTVERSION = "islastversion";
    
    @Deprecated
    public static final String FIELD_ISNEWBO = "isnewbo";
    
    public static final String FIELD_SOURCEVID = "sourcevid";
    
    @Deprecated
    public static final String FIELD_PREVBSED = "prevbsed";
    
    @Deprecated
    public static final String FIELD_MODIFYNOTES = "modifynotes";
    
    @Deprecated
    public static final String FIELD_PREVMODIFYNOTES = "prevmodifynotes";
    
    /**
     * 操作类型
     */
    public static final String PARAM_OPTYPE = "opType";

    /**
     * Expected values of the PARAM_OPTYPE parameter.
     */
    public static final String PARAM_OPTYPE_DELETE = "delete";

    public static final String PARAM_OPTYPE_INSERT = "insert";

    public static final String OP_DELETE = "donothing_delete";

    /**
     * OP_CONFIRMCHANGE and CONFIRMCHANGE hold the same value.
     */
    public static final String OP_CONFIRMCHANGE = "confirmchange";

    public static final String CONFIRMCHANGE = "confirmchange";

    public static final String OP_CHANGEHIS = "donothing_changehis";

    /**
     * Parameter name under which ids to exclude are passed.
     */
    public static final String VAR_EXCLUDEIDS = "excludeIds";

}
