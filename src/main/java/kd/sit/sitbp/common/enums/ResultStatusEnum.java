/*
 * Status codes of a request's result, as ApiParam and ApiAdapter use them: 200 info, 300 warning,
 * 400 error (the base of ApiAdapter's error codes).
 */
package kd.sit.sitbp.common.enums;

public enum ResultStatusEnum {

    INFO(200),
    WARN(300),
    ERROR(400);

    private final int code;

    ResultStatusEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
