/*
 * An operator that an OperatorMatcher supports: its code in the expression and its priority.
 */
package kd.sit.sitbp.common.cal.api;

public interface OperatorName {

    String code();

    /**
     * 优先级，数值越大越先计算
     */
    int priority();
}
