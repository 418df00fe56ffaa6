/*
 * Recognises operators (and units) at a position of an expression. Matchers are found through
 * ServiceLoader by CalResolverFactory: the library's callers supply them. match fills the
 * OpMatcherInfo (operator name, end index) when it recognises one; calNode then makes the node of
 * a matched operator.
 */
package kd.sit.sitbp.common.cal.api;

import java.util.List;

import kd.sit.sitbp.common.cal.model.OpMatcherInfo;

public interface OperatorMatcher {

    /**
     * 是否匹配info中起始位置的运算符
     */
    boolean match(OpMatcherInfo info, char[] chars);

    /**
     * 生成匹配到的运算符节点
     */
    CalOperatorNode calNode(OpMatcherInfo info, char[] chars);

    List<OperatorName> supportOps();
}
