/*
 * What a matcher works on at one position of an expression and what it found there: the matcher,
 * the start index, the last queued node and the pending operand text; then the operator name, the
 * index just past the match and, for a unit, the nodes parsed inside it. calNode makes the node
 * of the match once: a UnitProxyOpNode over a unit's nodes, else the matcher's operator node.
 */
package kd.sit.sitbp.common.cal.model;

import java.util.LinkedList;

import kd.sit.sitbp.common.cal.api.CalNode;
import kd.sit.sitbp.common.cal.api.OperatorMatcher;
import kd.sit.sitbp.common.cal.api.OperatorName;
import kd.sit.sitbp.common.cal.model.node.UnitProxyOpNode;

public class OpMatcherInfo {

    private OperatorMatcher matcher;

    private int startIndex;

    private int endIndex;

    private CalNode lastNode;

    private StringBuilder query;

    private OperatorName operatorName;

    private LinkedList<CalNode> nodes;

    private CalNode node;

    /**
     * 以新的匹配器和位置重新开始匹配
     */
    public OpMatcherInfo refresh(OperatorMatcher matcher, int startIndex, CalNode lastNode, StringBuilder query) {
        this.matcher = matcher;
        this.startIndex = startIndex;
        this.lastNode = lastNode;
        this.query = query;
        this.endIndex = 0;
        this.operatorName = null;
        this.nodes = null;
        this.node = null;
        return this;
    }

    public CalNode calNode(char[] chars) {
        if (node == null) {
            node = nodes != null ? new UnitProxyOpNode(nodes) : matcher.calNode(this, chars);
        }
        return node;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }

    public CalNode getLastNode() {
        return lastNode;
    }

    public StringBuilder getQuery() {
        return query;
    }

    public OperatorName getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(OperatorName operatorName) {
        this.operatorName = operatorName;
    }

    public LinkedList<CalNode> getNodes() {
        return nodes;
    }

    public void setNodes(LinkedList<CalNode> nodes) {
        this.nodes = nodes;
    }
}
