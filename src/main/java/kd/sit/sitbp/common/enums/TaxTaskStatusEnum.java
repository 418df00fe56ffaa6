/*
 * Statuses of a tax task that TaxTaskEntity asks about, by the code stored in the task's
 * taskstatus field.
 */
package kd.sit.sitbp.common.enums;

public enum TaxTaskStatusEnum {

    /**
     * 准备数据已就绪
     */
    SAD_PREPARED("B"),
    /**
     * 已申报
     */
    DATA_DECLARED("E");

    private final String code;

    TaxTaskStatusEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public boolean match(String status) {
        return code.equals(status);
    }
}
