/*
 * Yes and no as stored in a record's text field: "1" and "0".
 */
package kd.sit.sitbp.common.enums;

public enum YesOrNoEnum {

    YES("1"),
    NO("0");

    private final String code;

    YesOrNoEnum(String code) {
        this.code = code;
    }

    public static boolean isYes(String code) {
        return YES.code.equals(code);
    }
}
