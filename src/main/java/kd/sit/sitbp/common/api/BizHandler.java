/*
 * Lifecycle of a business component: newParam builds a context T from raw parameters S,
 * prepareHead, prepareBody and dealData then fill and process it, and cached state and resources
 * are restored or released separately.
 */
package kd.sit.sitbp.common.api;

import kd.sit.sitbp.common.model.ApiParam;

public interface BizHandler<R, S, T extends ApiParam<R>> {

    T newParam(S params);

    Class<? extends T> paramClass();

    void prepareHead(T params);

    void prepareBody(T params);

    default void validateData(T params) {

    }

    /**
     * 组件内部执行方法
     */
    void dealData(T params);

    void recoveryFromCache(T params, S calParam);

    default void releaseOpResource(T taxCalContext) {
    }

}
