/*
 * Adapts raw parameters S into an ApiParam context T using a ParamConfig and, optionally, a
 * business handler. On release, a changed context is written back through the config before
 * resources are freed.
 */
package kd.sit.sitbp.common.api;

import kd.sit.sitbp.common.model.ApiParam;
import kd.sit.sitbp.common.model.ParamConfig;

/**
 * @description 数据格式适配器
 */
public interface ParamAdapter<R, S, T extends ApiParam<R>> {

    /**
     * 适配参数，业务解析结果计入上下文
     *
     */
    default T adapt(ParamConfig<T> paramConfig, S params) {
        return adapt(paramConfig, params, null);
    }

    /**
     * 适配参数，业务解析结果计入上下文
     *
     * @param bizHandler   业务处理器
     */
    T adapt(ParamConfig<T> paramConfig, S params, BizHandler<R, S, T> bizHandler);

    T getParamContext(S params, BizHandler<R, S, T> bizHandler);

    /**
     * 释放资源
     *
     */
    default void releaseOpResource(ParamConfig<T> paramConfig, S params, BizHandler<R, S, T> bizHandler) {
        T context = getParamContext(params, bizHandler);
        // Write-back happens before release and only when the context reports a change, so handler
        // cleanup never runs ahead of saving.
        if (context.isChanged()) {
            paramConfig.accept(context, params);
        }
        releaseOpResource(context, bizHandler);
    }

    default void releaseOpResource(T context, BizHandler<R, S, T> bizHandler) {
        beforeReleaseOpResource(context, bizHandler);
        // The handler is dereferenced here, so releasing needs a non-null handler even though
        // adapt accepts null.
        bizHandler.releaseOpResource(context);
        afterReleaseOpResource(context, bizHandler);
    }

    default void afterReleaseOpResource(T context, BizHandler<R, S, T> bizHandler) {

    }

    default void beforeReleaseOpResource(T context, BizHandler<R, S, T> bizHandler) {

    }
}
