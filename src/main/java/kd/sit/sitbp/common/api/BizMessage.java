/*
 * A message about one piece of business data: its text and a status code (see CalFailTypeEnum,
 * where a code at or above 400 is an error and below is a warning).
 */
package kd.sit.sitbp.common.api;

public interface BizMessage {

    String getMessage();

    int getStatus();
}
