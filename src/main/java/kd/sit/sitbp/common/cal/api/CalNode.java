/*
 * A node of a parsed calculation expression (see CalResolverFactory): an operand, an operator
 * with its children, or a unit. priority orders operators when the tree is folded; ready is
 * called once the parser has queued the node.
 */
package kd.sit.sitbp.common.cal.api;

public interface CalNode {

    /**
     * 优先级，数值越大越先计算
     */
    int priority();

    default void ready() {
    }
}
