/*
 * Lists the log record types written during cross-cloud collaboration, each pairing a lowercase
 * sub-type key with a localizable description. The key identifies the record type, and the
 * description is turned into display text only when asked for. The constants cover task center
 * entry, start and creation, collaboration rule start, verify bill saving, message consumption and
 * field mapping. They then cover start, result and data assembly steps for payroll, salary file,
 * compensation, individual tax file and social insurance collaboration.
 */
package kd.sit.sitbp.common.enums;

import kd.bos.dataentity.resource.promptenum.MultiLangEnumBridge;

/**
 * 云协作日志记录类型枚举
 *
 */
public enum CloudCollaLogTypeEnum {
    /**
     * 任务执行入口
     */
    TYPE_TASK_CENTEREXECUTE("taskcenterexecute", new MultiLangEnumBridge("任务执行入口", "CloudCollaLogTypeEnum_1", "sit-sitbp-common")),
    /**
     * 任务开始执行
     */
    TYPE_TASKCENTEREXECUTESTART("taskcenterexecutestart", new MultiLangEnumBridge("任务开始执行", "CloudCollaLogTypeEnum_2", "sit-sitbp-common")),
    /**
     * 创建协作任务中心
     */
    TYPE_TASKCENTERCREATE("taskcentercreate", new MultiLangEnumBridge("创建协作任务中心", "CloudCollaLogTypeEnum_3", "sit-sitbp-common")),
    /**
     * 跨云协作任务执行
     */
    TYPE_STANDARD_TASKEXECUTE("standardtaskexecute", new MultiLangEnumBridge("跨云协作任务执行", "CloudCollaLogTypeEnum_4", "sit-sitbp-common")),
    /**
     * 协作操作规则流程启动
     */
    TYPE_DO_COLLARULE("collarulestart", new MultiLangEnumBridge("协作操作规则流程启动", "CloudCollaLogTypeEnum_23", "sit-sitbp-common")),
    /**
     * 核定单保存
     */
    TYPE_SAVESUMMARY_VERIFYBILLS("savesummaryverifybills", new MultiLangEnumBridge("核定单保存", "CloudCollaLogTypeEnum_5", "sit-sitbp-common")),
    /**
     * 保存消费信息
     */
    TYPE_CONSUMER_SAVEMSG("consumersavemsg", new MultiLangEnumBridge("保存消费信息", "CloudCollaLogTypeEnum_6", "sit-sitbp-common")),
    /**
     * 执行字段映射
     */
    TYPE_EXECUTE_FIELDMAP("executefieldmap", new MultiLangEnumBridge("执行字段映射", "CloudCollaLogTypeEnum_7", "sit-sitbp-common")),

    /**
     * 薪资核算协作，开始执行
     */
    TYPE_HSAS_EXECUTESTART("hsasexecutestart", new MultiLangEnumBridge("薪资核算协作开始执行", "CloudCollaLogTypeEnum_19", "sit-sitbp-common")),
    /**
     * 薪资核算协作，返回结果
     */
    TYPE_HSAS_EXECUTERESULT("hsasexecuteresult", new MultiLangEnumBridge("薪资核算协作结果", "CloudCollaLogTypeEnum_8", "sit-sitbp-common")),
    /**
     * 薪资档案协作数据，组装和校验
     */
    TYPE_SALARYFILE_ASSEMBLEDATA("salaryfile_assembledata", new MultiLangEnumBridge("薪资档案协作数据组装和校验", "CloudCollaLogTypeEnum_9", "sit-sitbp-common")),
    /**
     * 薪资档案协作数据，执行
     */
    TYPE_SALARYFILE_EXECUTESTART("salaryfile_executestart", new MultiLangEnumBridge("薪资档案协作数据执行", "CloudCollaLogTypeEnum_10", "sit-sitbp-common")),

    /**
     * 薪酬管理协作，开始执行
     */
    TYPE_HCDM_EXECUTESTART("hcdmexecutestart", new MultiLangEnumBridge("薪酬管理协作开始执行", "CloudCollaLogTypeEnum_20", "sit-sitbp-common")),
    /**
     * 薪酬管理协作，返回结果
     */
    TYPE_HCDM_EXECUTERESULT("hcdmexecuteresult", new MultiLangEnumBridge("薪酬管理协作结果", "CloudCollaLogTypeEnum_11", "sit-sitbp-common")),

    /**
     * 定调薪档案协作，组装和校验
     */
    TYPE_ADJSALFILE_ASSEMBLEDATA("adjsalfile_assembledata", new MultiLangEnumBridge("定调薪档案协作数据组装和校验", "CloudCollaLogTypeEnum_12", "sit-sitbp-common")),

    /**
     * 个税档案协作，开始执行
     */
    TYPE_ITC_EXECUTESTART("itcexecutestart", new MultiLangEnumBridge("个税档案协作开始执行", "CloudCollaLogTypeEnum_21", "sit-sitbp-common")),
    /**
     * 个税档案协作，返回结果
     */
    TYPE_ITC_EXECUTERESULT("itcexecuteresult", new MultiLangEnumBridge("个税档案协作结果", "CloudCollaLogTypeEnum_13", "sit-sitbp-common")),

    /**
     * 个税档案协作数据，组装和校验
     */
    TYPE_TAXFILE_ASSEMBLEDATA("taxfile_assembledata", new MultiLangEnumBridge("个税档案协作数据组装和校验", "CloudCollaLogTypeEnum_14", "sit-sitbp-common")),

    /**
     * 个税档案协作数据，开始执行
     */
    TYPE_TAXFILE_EXECUTESTART("taxfile_executestart", new MultiLangEnumBridge("个税档案协作数据开始执行", "CloudCollaLogTypeEnum_15", "sit-sitbp-common")),

    /**
     * 社保档案协作数据，组装和校验
     */
    TYPE_SINSURFILE_ASSEMBLEDATA("sinsurfile_assembledata", new MultiLangEnumBridge("社保档案协作数据组装和校验", "CloudCollaLogTypeEnum_16", "sit-sitbp-common")),

    /**
     * 社保档案协作数据，执行
     */
    TYPE_SINSURFILE_EXECUTESTART("sinsurfile_executestart", new MultiLangEnumBridge("社保档案协作数据执行", "CloudCollaLogTypeEnum_17", "sit-sitbp-common")),

    /**
     * 社保档案协作，开始执行
     */
    TYPE_HCSI_EXECUTESTART("hcsiexecutestart", new MultiLangEnumBridge("社保档案协作开始执行", "CloudCollaLogTypeEnum_22", "sit-sitbp-common")),
    /**
     * 社保档案协作，返回结果
     */
    TYPE_HCSI_EXECUTERESULT("hcsiexecuteresult", new MultiLangEnumBridge("社保档案协作结果", "CloudCollaLogTypeEnum_18", "sit-sitbp-common"));

    /**
     * String identifying the log sub-type. It is the same in every language, so comparing on it
     * does not depend on the user's locale, unlike the description.
     */
    private final String subTypeKey;
    /**
     * Holds default text, a resource key and a project name. The display text is resolved from
     * these rather than fixed when the enum loads.
     */
    private final MultiLangEnumBridge desc;

    /**
     * Every shown constant uses the sit-sitbp-common project with its own resource key, which is
     * the key its text is looked up under.
     */
    CloudCollaLogTypeEnum(String subTypeKey, MultiLangEnumBridge desc) {
        this.subTypeKey = subTypeKey;
        this.desc = desc;
    }

    public String getSubTypeKey() {
        return subTypeKey;
    }

    /**
     * Resolves the text on every call instead of caching it, so the result follows the language in
     * effect at the moment of the call.
     */
    public String getDesc() {
        // 按当前语言加载多语言描述
        if (this.desc == null) {
            // Applies when a constant is built without a bridge: callers get null instead of a
            // NullPointerException, so they must be ready for a null description.
            return null;
        }

        return this.desc.loadKDString();
    }
}
