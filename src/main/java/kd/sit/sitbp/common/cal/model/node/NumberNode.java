/*
 * An operand of a parsed expression: its text (a number or a calc-item code).
 */
package kd.sit.sitbp.common.cal.model.node;

import kd.sit.sitbp.common.cal.api.CalNode;

public class NumberNode implements CalNode {

    private final String value;

    public NumberNode(String value) {
        this.value = value;
    }

    @Override
    public int priority() {
        return Integer.MAX_VALUE;
    }

    public String getValue() {
        return value;
    }
}
