/*
 * A message about one piece of business data: its text and a status code (see CalFailTypeEnum,
 * where a code at or above 400 is an error and below is a warning).
 */
package kd.sit.sitbp.common.api;

import kd.sit.sitbp.common.enums.ResultStatusEnum;

public interface BizMessage {

    String getMessage();

    int getStatus();

    /**
     * 是否错误：状态值不低于400为错误，否则为预警
     */
    default boolean isError() {
        return getStatus() >= ResultStatusEnum.ERROR.getCode();
    }
}
