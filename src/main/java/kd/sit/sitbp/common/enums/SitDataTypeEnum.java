/*
 * Data type of a tax item, by the id stored on the item, with the merge algorithm its values
 * take by default: numbers are summed, other values keep the latest.
 */
package kd.sit.sitbp.common.enums;

public enum SitDataTypeEnum {

    TEXT(1010L, "latestMerge"),
    INTEGER(1020L, "sumMerge"),
    DECIMAL(1030L, "sumMerge"),
    DATE(1040L, "latestMerge");

    private final long id;

    private final String defMergeAlgo;

    SitDataTypeEnum(long id, String defMergeAlgo) {
        this.id = id;
        this.defMergeAlgo = defMergeAlgo;
    }

    public static SitDataTypeEnum getEnumById(long id) {
        for (SitDataTypeEnum value : values()) {
            if (value.id == id) {
                return value;
            }
        }
        return null;
    }

    public static boolean isDecimal(long id) {
        return DECIMAL.id == id;
    }

    public String getDefMergeAlgo() {
        return defMergeAlgo;
    }
}
