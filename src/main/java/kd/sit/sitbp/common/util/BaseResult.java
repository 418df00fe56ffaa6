/*
 * The result of a call: success flag, status (ResultStatusEnum codes), message and data.
 */
package kd.sit.sitbp.common.util;

import java.io.Serializable;

import kd.sit.sitbp.common.enums.ResultStatusEnum;

/**
 * A call result that only the static factories create. No setters exist, so success, status and
 * message change only through the factories; ofData and ofStatus change this same instance and
 * return it for chaining.
 */
public class BaseResult<T> implements Serializable {
    private static final long serialVersionUID = 4183463436880591012L;

    private boolean success;

    private int status;

    private String message;

    private T data;

    public static <T> BaseResult<T> success(T data) {
        BaseResult<T> result = new BaseResult<>();
        result.success = true;
        result.status = ResultStatusEnum.INFO.getCode();
        result.data = data;
        return result;
    }

    /**
     * success keeps its false default and data stays null, so a failed result carries only the
     * ERROR code and the message.
     */
    public static <T> BaseResult<T> fail(String message) {
        BaseResult<T> result = new BaseResult<>();
        result.status = ResultStatusEnum.ERROR.getCode();
        result.message = message;
        return result;
    }

    /**
     * 沿用上一步的结果状态和信息，不带数据
     */
    public static <T> BaseResult<T> fromPrev(BaseResult<?> prev) {
        // prev must not be null. Because data is left null, a result of one type can pass a
        // failure on as another type, and the caller adds data afterwards with ofData.
        BaseResult<T> result = new BaseResult<>();
        result.success = prev.success;
        result.status = prev.status;
        result.message = prev.message;
        return result;
    }

    public BaseResult<T> ofData(T data) {
        this.data = data;
        return this;
    }

    /**
     * Only status changes, never success, so a failed result given another status code still
     * reports isSuccess false.
     */
    public BaseResult<T> ofStatus(int status) {
        this.status = status;
        return this;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
