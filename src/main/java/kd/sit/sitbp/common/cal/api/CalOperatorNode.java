/*
 * An operator in the parsed tree: its operator name (code and priority), its operation, and its
 * left and right children. Operand children are made from their text by genLeftChild and
 * genRightChild (plain NumberNodes unless an operator makes others). rightChild and replaceRight
 * work on the last right child, the one the tree is folded along.
 */
package kd.sit.sitbp.common.cal.api;

import java.util.ArrayList;
import java.util.List;

import kd.sit.sitbp.common.cal.model.node.NumberNode;

public class CalOperatorNode implements CalNode {

    private final OperatorName operatorName;

    private final CalOperator<?> operator;

    private final List<CalNode> leftChildren = new ArrayList<>(2);

    private final List<CalNode> rightChildren = new ArrayList<>(2);

    public CalOperatorNode(OperatorName operatorName, CalOperator<?> operator) {
        this.operatorName = operatorName;
        this.operator = operator;
    }

    @Override
    public int priority() {
        return operatorName.priority();
    }

    public CalNode genLeftChild(StringBuilder query) {
        return new NumberNode(query.toString());
    }

    public CalNode genRightChild(StringBuilder query) {
        return new NumberNode(query.toString());
    }

    public void appendLeftChild(CalNode child) {
        leftChildren.add(child);
    }

    public void appendLeftChild(List<CalNode> children) {
        leftChildren.addAll(children);
    }

    public void appendRightChild(List<CalNode> children) {
        rightChildren.addAll(children);
    }

    public CalNode leftChild() {
        return leftChildren.isEmpty() ? null : leftChildren.get(0);
    }

    public CalNode rightChild() {
        return rightChildren.isEmpty() ? null : rightChildren.get(rightChildren.size() - 1);
    }

    public void replaceRight(CalNode child) {
        if (rightChildren.isEmpty()) {
            rightChildren.add(child);
        } else {
            rightChildren.set(rightChildren.size() - 1, child);
        }
    }

    public OperatorName getOperatorName() {
        return operatorName;
    }

    public CalOperator<?> getOperator() {
        return operator;
    }
}
