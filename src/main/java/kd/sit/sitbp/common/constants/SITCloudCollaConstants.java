/*
 * Constants for cloud collaboration: XML element names, change operation kinds, and names of
 * entities and fields. It also holds preset flags, precondition expression tags and task execution
 * status letters. The execution statuses are letters, E for fail, D for success, F for part
 * success and G for execute pass, so they do not overlap the numeric preset flags.
 */
package kd.sit.sitbp.common.constants;

/**
 * 云协同常量类
 */
public final class SITCloudCollaConstants {
    // XML常量
    public static final String COLLA_TAG = "tag";
    /**
     * "tag", "data" and "entity" are element names for collaboration XML.
     */
    public static final String COLLA_DATA = "data";
    public static final String COLLA_ENTITY = "entity";
    // 新增(变动)
    public static final String COLLA_ADDNEW = "addnew";
    /**
     * The collaboration change kinds are the lower-case words "addnew", "update" and "delete". The
     * addnew key here differs in case from BaseCalDetConstants.STATUS_ADDNEW "ADDNEW", so a
     * case-sensitive comparison of the two fails.
     */
    public static final String COLLA_UPDATE = "update";
    public static final String COLLA_DELETE = "delete";
    // 状态变更
    public static final String COLLA_STATUS_CHANGE = "statuschange";

    // 启用/禁用
    public static final String COLLA_ENABLE_CHANGE = "enablechange";
    // 绑定任务中心
    public static final String COLLA_WRITE_BACK_TASK_CENTER = "writebacktaskcenter";

    // 表名
    public static final String HPDI_OP_SYNC_QUEUE = "hpdi_opsync_queue";
    public static final String HPDI_PAY_ROLL_ACT = "hpdi_payrollact";

    // 字段映射存储实体
    public static final String HSBS_FIELD_MAP = "hsbs_fieldmap";

    /**
     * 中间库 用例实体
     */
    public static final String HSAS_RULEDESIGN = "hsas_ruledesignconfig";
    /**
     * 方案策略实体
     */
    public static final String HSAS_POLICY = "hsas_policyconfig";

    /**
     * Preset flags are the strings "1" and "0", not booleans.
     */
    public static final String SYS_PRESET = "1";
    public static final String NOT_SYS_PRESET = "0";
    public static final String PAYROLL_ACT = "payrollact";
    public static final String TRIGGER_COLLA = "triggercolla";
    /**
     * A dotted path that reads the name of the object referenced by the triggercolla field.
     */
    public static final String TRIGGER_COLLA_NAME = "triggercolla.name";
    public static final String PAY_ROLL_ACT_GRP_TPL = "payrollactgtpl";
    // 锁定
    public static final String IS_MUST_EXECUTE = "ismustexecute";
    // 启用
    public static final String IS_EXECUTE = "isexecute";
    /**
     * The two preset flags are kept per item, one for the trigger collaboration and one for the
     * payroll activity.
     */
    public static final String IS_TRIGGER_COLLA_SYS_PRESET = "istriggercollasyspreset";
    public static final String IS_PAY_ROLL_ACT_SYS_PRESET = "ispayrollactsyspreset";

    public static final String APP_HOME = "apphome";
    public static final String HSBS_PRE_CONDITION = "hsbs_precondition";
    public static final String MSG_SUB_API = "A";
    /**
     * The precondition expression tags below are attribute names for caption, value, type and
     * index.
     */
    public static final String TAG_MSG_SUB_ID = "msgsubid";
    /**
     * 标题
     */
    public static final String TAG_PRE_CONDITION_EXPR_CAPTION = "caption";
    /**
     * 编码
     */
    public static final String TAG_PRE_CONDITION_EXPR_VALUE = "value";
    /**
     * 数据类型
     */
    public static final String TAG_PRE_CONDITION_EXPR_TYPE = "type";
    /**
     * 分录序号
     */
    public static final String TAG_PRE_CONDITION_EXPR_INDEX = "index";
    /**
     * bos 数据实体id
     */
    public static final String ENTITY_OBJECT = "entityobject";

    /**
     * 标识必填字段是否映射
     */
    public static final String IS_MUST_FIELD_MAP = "ismustfieldmapping";

    // 接口操作调用
    public static final String CLOUD_COLLA = "cloudcolla";

    /**
     * bos 实体主键id
     */
    public static final String DYOBJ_IDS = "dyobjids";

    public static final String NOW_DATE = "nowdate";

    // 执行状态 /失败
    public static final String TASK_EXECUTE_FAILE = "E";
    // 执行状态 /成功
    public static final String TASK_EXECUTE_SUCCESS = "D";

    // 执行状态 /部分成功
    public static final String TASK_EXECUTE_PARTSUCCESS = "F";

    // 执行状态 /执行通过
    public static final String TASK_EXECUTE_EXECUTE_PASS = "G";
}
