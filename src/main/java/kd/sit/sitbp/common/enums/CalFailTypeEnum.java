/*
 * Enumerates the failure types a business calculation can report, each tied to a fixed integer
 * code, and turns a type plus a message into a BizMessage. A caller picks a constant and calls
 * of(message) to get a FailInstance. Downstream code then reads getStatus for the code or
 * getFailType for the constant itself. isError splits the constants into warnings and errors by
 * numeric code against ERROR alone, so the order in which constants are declared has no effect on
 * that split.
 */
package kd.sit.sitbp.common.enums;

import kd.sit.sitbp.common.api.BizMessage;

/**
 * 业务计算失败类型枚举
 */
public enum CalFailTypeEnum {

    //--------------------业务计算流程，非其他错误流程--------------------//

    /**
     * 其它类型
     */
    OTHER(0),
    /**
     * 未申报
     */
    FILE_NOT_DECLARE(240),
    /**
     * 准备数据未就绪警告
     */
    PREPARE_DATA_NOT_READY_WARN(230),

    /**
     * 累加项没有值
     */
    ITEM_HAS_NO_VALUE(220),

    /**
     * 原数据被删除
     */
    RE_DELETE(210),
    /**
     * 出错
     */
    ERROR(400),

    /**
     * 任务级失败,参数不全（任务）
     */
    PARAM_NOT_COMPLETE(410),
    /**
     * 数据找不到（计算基础数据）
     */
    DATA_NOT_FOUND(420),
    /**
     * 互斥锁获取失败
     */
    MUTEX_LOCK_FAIL(430),
    /**
     * 计税单元不存在
     */
    TAX_UNIT_NOT_EXISTS(2009),
    /**
     * 任务不存在
     */
    TAX_TASK_NOT_EXISTS(2010),
    /**
     * 任务状态错误
     */
    TAX_TASK_STATUS_ERROR(2012),
    /**
     * 任务计算冲突
     */
    TAX_TASK_CAL_CONFLICT(2014),
    /**
     * 任务中的计税单元已申报
     */
    TAX_UNIT_IN_TASK_DECLARED(2016),
    /**
     * 任务已结束
     */
    TAX_TASK_END(2018),
    /**
     * 任务添加分类失败
     */
    TAX_TASK_ADD_CAT_FAIL(2020),

    //--------------------业务计算流程，申报校验流程--------------------//

    /**
     * 币别不支持
     */
    CURRENCY_NOT_SUPPORT(3010),
    /**
     * 汇率表不存在
     */
    EXCHANGE_NOT_EXISTS(3012),

    //--------------------业务计算流程，锁定特征校验流程--------------------//

    /**
     * 已导出，申报主表已锁定
     */
    RAW_DATA_LOCK(4010),
    /**
     * 申报计算序号相同
     */
    RAW_DATA_SEQ_ERROR(4012),
    /**
     * 已提交其他计算任务
     */
    RAW_DATA_IN_OTHER_TASK(4015),
    /**
     * 数据未准备完毕
     */
    DATA_NOT_PREPARE(4020),
    /**
     * 已申报
     */
    DATA_REPORTED(4030),

    //--------------------业务计算流程，算薪数据获取流程--------------------//

    /**
     * 转税数据已导出
     */
    EXPORT_TAX_RAW_DATA(1010),
    /**
     * 人员未提交
     */
    PERSON_NOT_SUBMIT(1015),
    /**
     * 已申报，待更正申报
     */
    FILE_NOT_LATEST_DECLARED(1016),
    /**
     * 档案不存在
     */
    TAX_FILE_NOT_EXIST(1020),
    /**
     * 档案在当前计算期间未生效
     */
    TAX_FILE_NOT_EFFECT(1021),
    /**
     * 项目无映射
     */
    TAX_ITEM_NO_MAP(1025),

    //--------------------业务计算流程，累加器计算流程--------------------//

    /**
     * 除数为零
     */
    DIVISOR_ZERO(1030),
    /**
     * 计算记录为空
     */
    CAL_RECORD_NULL(1035),
    /**
     * 服务异常
     */
    SERVICE_BROKEN(1040),
    /**
     * 数据库负荷过大
     */
    DATABASE_OVERBURDEN(1045),
    /**
     * 税率为空
     */
    TAX_RATE_NULL(1050),
    /**
     * 累加器没有被引用
     */
    ACCUMULATOR_NO_USE(1055),
    /**
     * 计算路径获取失败
     */
    ACCUMULATOR_ORDER_FAIL(1058),

    //--------------------业务计算流程，公式规则计算流程--------------------//

    /**
     * 公式计算失败
     */
    CAL_FORMULA_FAIL(1060),
    /**
     * 规则计算失败
     */
    CAL_RULE_FAIL(1065),

    //--------------------申报数据对比流程--------------------//

    /**
     * 税目不存在
     */
    ITEM_NOT_EXIST(1070),
    /**
     * 税目所属税种不存在
     */
    CATEGORY_NOT_EXIST(1071),
    /**
     * 税目所属税种不匹配
     */
    ITEM_NOT_MATCH_CATEGORY(1072),
    /**
     * 非工资薪金无法关联算薪项目
     */
    ITEM_NOT_MAPPING_SALARY(1073),
    /**
     * 已离职
     */
    FILE_QUIT_TAX(1075),

    //--------------------准备数据检查流程--------------------//

    /**
     * 准备数据未就绪失败
     */
    PREPARE_DATA_NOT_READY_FAIL(1080),

    //---------------------扣缴义务人检查流程--------------------------//
    /**
     * 标记：扣缴义务人不匹配
     */
    CAT_TAXPAYER_NOT_MATCH(1250);

    /**
     * Numeric code exposed as the message status. Its size, not the constant's position in the
     * list, decides what isError returns.
     */
    private final int code;

    CalFailTypeEnum(int code) {
        this.code = code;
    }

    /**
     * 根据状态值大小将失败分为预警和错误两个阶段
     */
    public boolean isError() {
        // Any code at or above ERROR's 400 counts as an error. PREPARE_DATA_NOT_READY_WARN with
        // 230 returns false, PREPARE_DATA_NOT_READY_FAIL with 1080 returns true, and OTHER with 0
        // is a warning. A new constant must choose its code with this threshold in mind.
        return this.code >= ERROR.code;
    }

    public int getCode() {
        return code;
    }

    /**
     * 创建失败实例
     *
     * @param message 错误信息
     */
    public FailInstance of(String message) {
        // Builds a fresh instance on every call, so two failures of the same type never share a
        // message object.
        return new FailInstance(message);
    }

    /**
     * Non-static inner class, so each instance stays bound to the enum constant that created it
     * through of. It reads its status and type from that constant rather than storing them.
     */
    public class FailInstance implements BizMessage {
        private String message;

        public FailInstance(String message) {
            this.message = message;
        }

        @Override
        public String getMessage() {
            return message;
        }

        @Override
        public int getStatus() {
            // The status comes from the enclosing constant, so it cannot drift from the failure
            // type. Only the message can be changed after creation.
            return CalFailTypeEnum.this.getCode();
        }

        public CalFailTypeEnum getFailType() {
            return CalFailTypeEnum.this;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
