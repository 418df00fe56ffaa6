/*
 * Test operator matcher, handed to CalResolverFactory through ServiceLoader: + - * / and a
 * bracket unit.
 */
package kd.sit.sitbp.common.cal;

import java.util.Arrays;
import java.util.List;

import kd.sit.sitbp.common.cal.api.CalOperatorNode;
import kd.sit.sitbp.common.cal.api.CalUnitOpName;
import kd.sit.sitbp.common.cal.api.OperatorMatcher;
import kd.sit.sitbp.common.cal.api.OperatorName;
import kd.sit.sitbp.common.cal.factory.CalResolverFactory;
import kd.sit.sitbp.common.cal.impl.operator.NonOperator;
import kd.sit.sitbp.common.cal.model.OpMatcherInfo;
import kd.sit.sitbp.common.util.MatchUtil;

public class ArithmeticMatcher implements OperatorMatcher {

    /**
     * Four binary operators. A higher priority binds tighter, so * and / group before + and -.
     */
    enum Op implements OperatorName {
        PLUS("+", 1), MINUS("-", 1), TIMES("*", 2), DIVIDE("/", 2);

        private final String code;
        private final int priority;

        Op(String code, int priority) {
            this.code = code;
            this.priority = priority;
        }

        @Override
        public String code() {
            return code;
        }

        @Override
        public int priority() {
            return priority;
        }
    }

    /**
     * A unit that opens with "(" and closes with ")". Its priority, Integer.MAX_VALUE, is above
     * every operator's.
     */
    static final CalUnitOpName BRACKET = new CalUnitOpName() {
        @Override
        public char[] startCode() {
            return "(".toCharArray();
        }

        @Override
        public char[] endCode() {
            return ")".toCharArray();
        }

        @Override
        public String code() {
            return "()";
        }

        @Override
        public int priority() {
            return Integer.MAX_VALUE;
        }
    };

    @Override
    public boolean match(OpMatcherInfo info, char[] chars) {
        // Tries the operators in declaration order at startIndex. The first code that matches sets
        // the operator name and an end index just past the code.
        for (Op op : Op.values()) {
            int end = MatchUtil.matchChars(op.code().toCharArray(), chars, info.getStartIndex());
            // matchChars returns 0 for no match; a match returns the index after the code, which
            // is never 0.
            if (end > 0) {
                info.setOperatorName(op);
                info.setEndIndex(end);
                return true;
            }
        }
        // With no operator at this position, the bracket unit is checked at the same index.
        return CalResolverFactory.matchCalUnit(info, BRACKET, chars, info.getStartIndex());
    }

    @Override
    public CalOperatorNode calNode(OpMatcherInfo info, char[] chars) {
        // Every match, the bracket included, yields an operator node with the shared NonOperator
        // instance.
        return new CalOperatorNode(info.getOperatorName(), NonOperator.getInstance());
    }

    @Override
    public List<OperatorName> supportOps() {
        // This order is the order the factory test expects supportOps to report: "+ - * / ()".
        return Arrays.asList(Op.PLUS, Op.MINUS, Op.TIMES, Op.DIVIDE, BRACKET);
    }
}
