/*
 * Data direction of a tax item (datadirect): submitted to the tax calculation, or returned from
 * it. Only returned values are results of a calculation.
 */
package kd.sit.sitbp.common.enums;

public enum CalTaxTypeEnum {

    /**
     * 提交计税
     */
    SUBMIT("1", false),
    /**
     * 计税返回
     */
    FROM_TAX("2", true);

    private final String code;

    private final boolean fromTax;

    CalTaxTypeEnum(String code, boolean fromTax) {
        this.code = code;
        this.fromTax = fromTax;
    }

    public String getCode() {
        return code;
    }

    /**
     * 该数据方向的值是否由计税返回，未知方向为否
     */
    public static boolean fromTaxByCode(String code) {
        for (CalTaxTypeEnum value : values()) {
            if (value.code.equals(code)) {
                return value.fromTax;
            }
        }
        return false;
    }
}
