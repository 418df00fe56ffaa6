/*
 * Template for turning a raw request into an ApiParam context. It obtains a context, applies the
 * configuration to it, then on success lets the subclass decorate it and lets the handler fill in
 * the parameters.
 */
package kd.sit.sitbp.common.model;

import kd.sit.sitbp.common.api.BizHandler;
import kd.sit.sitbp.common.api.ParamAdapter;

public abstract class BaseParamAdapter<R, S, T extends ApiParam<R>> implements ParamAdapter<R, S, T> {

    @Override
    public T adapt(ParamConfig<T> paramConfig, S rawParam, BizHandler<R, S, T> handler) {
        T paramContext = getParamContext(rawParam, handler);

        // 处理逻辑
        paramConfig.accept(paramContext, rawParam);

        // A failed context is returned without decoration or handler preparation. The head is
        // rebuilt only when the context is marked changed, while the body is prepared on every
        // successful call.
        if (paramContext.isSuccess()) {
            decorateParamContext(paramContext, rawParam);
            if (handler == null) {
                return paramContext;
            }
            //构造传输参数
            if (paramContext.isChanged()) {
                handler.prepareHead(paramContext);
            }
            handler.prepareBody(paramContext);
        }

        return paramContext;
    }

    protected abstract void decorateParamContext(T paramContext, S rawParam);
}
