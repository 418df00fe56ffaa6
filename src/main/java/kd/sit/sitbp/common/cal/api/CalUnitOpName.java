/*
 * A unit of an expression, such as a bracket: the codes that start and end it, and the
 * characters that split its operands (white space by default). Its inside is parsed as an
 * expression of its own (CalResolverFactory.matchCalUnit).
 */
package kd.sit.sitbp.common.cal.api;

import kd.sit.sitbp.common.util.MatchUtil;

public interface CalUnitOpName extends OperatorName {

    char[] startCode();

    char[] endCode();

    /**
     * 匹配单元结束符，返回结束符后的位置，未匹配为0
     */
    default int matchEnd(char[] chars, int index) {
        return MatchUtil.matchChars(endCode(), chars, index);
    }

    default boolean isSplitChar(char c) {
        return Character.isWhitespace(c);
    }
}
