/*
 * Converts the raw value of one ParamConfig data type (such as "map", see MapConverter): makes
 * the value, reads a child's raw value, writes a child's value and reports a missing one.
 */
package kd.sit.sitbp.common.api;

import kd.sit.sitbp.common.model.ApiParam;
import kd.sit.sitbp.common.model.ParamConfig;

public interface Converter<V> {

    /**
     * 构造该类型的值，null表示直接写入上下文
     */
    V convert(Object parentValue, Object raw, ParamConfig config);

    Object getByProp(V raw, String prop);

    void addData(ApiParam apiParam, V parentValue, String name, Object raw, boolean isPersist);

    void paramFail(ApiParam apiParam, ParamConfig config, V parentValue, String message);

    boolean isEmpty(V raw);
}
