/*
 * The operation of an operator node: computes a result from the values of its left and right
 * children and the calculation parameters.
 */
package kd.sit.sitbp.common.cal.api;

import java.util.List;
import java.util.Map;

public interface CalOperator<R> {

    R operate(List<?> leftParams, List<?> rightParams, Map<?, ?> params);
}
