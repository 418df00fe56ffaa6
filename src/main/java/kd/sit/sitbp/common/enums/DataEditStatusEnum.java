/*
 * Edit status of the information a tax file form shows: viewed, written, or already written and
 * still writable (see TaxFileInfoServiceFactory.loadTaxFileKeyInfo and openTaxFile).
 */
package kd.sit.sitbp.common.enums;

public enum DataEditStatusEnum {

    /**
     * 查看
     */
    VIEW(0),
    /**
     * 编辑
     */
    WRITE(1),
    /**
     * 已加载，可编辑
     */
    CAN_WRITE(2);

    private final int code;

    DataEditStatusEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
