/*
 * How a MultiThreadTask handles its data batches, set through MultiThreadTask.setHandleCase.
 */
package kd.sit.sitbp.common.util.async.enums;

public enum MultiThreadCase {
}
