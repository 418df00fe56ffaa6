/*
 * Stands for a whole unit as one operand: a lone operand, or the inside of a unit such as a
 * bracket, whose queued nodes are folded into its child when the parser has queued it.
 */
package kd.sit.sitbp.common.cal.model.node;

import java.util.LinkedList;

import kd.sit.sitbp.common.cal.api.CalNode;
import kd.sit.sitbp.common.cal.api.CalOperator;
import kd.sit.sitbp.common.cal.factory.CalResolverFactory;
import kd.sit.sitbp.common.cal.impl.operator.NonOperator;

public class UnitProxyOpNode implements CalNode {

    private CalNode child;

    private LinkedList<CalNode> nodes;

    public UnitProxyOpNode(CalNode child) {
        this.child = child;
    }

    public UnitProxyOpNode(LinkedList<CalNode> nodes) {
        this.nodes = nodes;
    }

    @Override
    public int priority() {
        return Integer.MAX_VALUE;
    }

    @Override
    public void ready() {
        if (child == null && nodes != null) {
            child = CalResolverFactory.organize(nodes);
        }
    }

    public CalNode getChild() {
        return child;
    }

    public CalOperator<?> getOperator() {
        return NonOperator.getInstance();
    }
}
