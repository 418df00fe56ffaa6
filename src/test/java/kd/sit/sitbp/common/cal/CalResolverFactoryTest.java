/*
 * Tests of the expression parser, with the operators of ArithmeticMatcher.
 */
package kd.sit.sitbp.common.cal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import kd.bos.exception.KDBizException;
import kd.sit.sitbp.common.cal.api.CalNode;
import kd.sit.sitbp.common.cal.api.CalOperatorNode;
import kd.sit.sitbp.common.cal.factory.CalResolverFactory;
import kd.sit.sitbp.common.cal.model.node.NumberNode;
import kd.sit.sitbp.common.cal.model.node.UnitProxyOpNode;

class CalResolverFactoryTest {

    /** Prints a tree as (left op right). */
    static String print(CalNode node) {
        // Operator nodes print as (left code right), recursively. Unit proxies print as [child].
        // Anything else is cast to NumberNode and prints its raw text, so any other node type
        // throws ClassCastException.
        if (node instanceof CalOperatorNode) {
            CalOperatorNode op = (CalOperatorNode) node;
            return "(" + print(op.leftChild()) + " " + op.getOperatorName().code() + " " + print(op.rightChild()) + ")";
        }
        if (node instanceof UnitProxyOpNode) {
            return "[" + print(((UnitProxyOpNode) node).getChild()) + "]";
        }
        return ((NumberNode) node).getValue();
    }

    @Test
    void foldsByPriority() {
        // * binds tighter than + on either side of it.
        assertEquals("(1 + (2 * 3))", print(CalResolverFactory.resolve("1 + 2 * 3")));
        assertEquals("((2 * 3) + 1)", print(CalResolverFactory.resolve("2 * 3 + 1")));
        // Spaces are optional. Equal priorities group from the left, so the sum with the product
        // is built before 4 is subtracted.
        assertEquals("((1 + (2 * 3)) - 4)", print(CalResolverFactory.resolve("1+2*3-4")));
    }

    @Test
    void unitsAndLoneOperands() {
        // The bracket becomes a unit proxy around its inner tree, and that proxy is the left
        // operand of *.
        assertEquals("([(1 + 2)] * 3)", print(CalResolverFactory.resolve("(1 + 2) * 3")));
        // A lone operand comes back with its spaces trimmed and wrapped in a unit proxy, not as a
        // bare number node.
        assertEquals("[a1]", print(CalResolverFactory.resolve(" a1 ")));
    }

    @Test
    void operandsWithoutOperatorAreRejected() {
        // Two operands with no operator between them make resolve throw KDBizException.
        assertThrows(KDBizException.class, () -> CalResolverFactory.resolve("1 2"));
    }

    @Test
    void supportOpsListsTheMatchersOperators() {
        assertEquals("+ - * / ()", CalResolverFactory.supportOps().stream().map(op -> op.code())
                .collect(Collectors.joining(" ")));
    }
}
