/*
 * Rounding of a decimal tax item, by the id stored on the item; the name is the BigDecimal
 * rounding the merge algorithms apply.
 */
package kd.sit.sitbp.common.enums;

public enum DataRoundEnum {

    /**
     * 四舍五入
     */
    ROUND_HALF_UP(1010L),
    /**
     * 向上舍入
     */
    ROUND_UP(1020L),
    /**
     * 向下舍去
     */
    ROUND_DOWN(1030L);

    private final long id;

    DataRoundEnum(long id) {
        this.id = id;
    }

    /**
     * 未知id返回null
     */
    public static String nameById(long id) {
        for (DataRoundEnum value : values()) {
            if (value.id == id) {
                return value.name();
            }
        }
        return null;
    }
}
