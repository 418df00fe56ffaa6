/*
 * Resolves ParamAdapter implementations through the platform extension factory, keyed by the
 * adapter class's simple name plus a source type taken from the request parameters. It then runs
 * the chosen adapter to build an ApiParam context. Outcomes are wrapped in BaseResult: a missing
 * srcType or missing adapter becomes a failed result, and a failed context becomes a failed result
 * whose message is built from the context's messages.
 */
package kd.sit.sitbp.common.util;

import java.util.List;
import java.util.Map;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.exception.KDBizException;
import kd.bos.extension.ExtensionFactory;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.util.CollectionUtils;
import kd.sit.sitbp.common.api.BizHandler;
import kd.sit.sitbp.common.api.ParamAdapter;
import kd.sit.sitbp.common.model.ApiParam;
import kd.sit.sitbp.common.model.ParamConfig;
import kd.sit.sitbp.common.util.datatype.BaseDataConverter;

public class ParamAdapterFactory {
    private static final Log LOGGER = LogFactory.getLog(ParamAdapterFactory.class);

    public static <T extends ParamAdapter> BaseResult<T> getBySrcType(Class<T> clazz, Map<String, Object> params) {
        // srcType is read from the params map, so a missing entry and an empty value are both
        // rejected.
        String srcType = BaseDataConverter.toString(params.get("srcType"));
        if (StringUtils.isEmpty(srcType)) {
            return BaseResult.fail(ResManager.loadKDString("参数{0}不可为空。", "ParamAdapterFactory_0", "sit-sitbp-common", new Object[]{"srcType"}));
        } else {
            T srcAdapter = getBySrcType(clazz, srcType);
            // The lookup result is checked for null, and a null adapter is reported as an
            // unsupported source system.
            if (srcAdapter == null) {
                return BaseResult.fail(ResManager.loadKDString("暂不支持{0}系统接入。", "ParamAdapterFactory_1", "sit-sitbp-common", new Object[]{srcType}));
            } else {
                return BaseResult.success(srcAdapter);
            }
        }
    }

    public static <T extends ParamAdapter> T getBySrcType(Class<T> clazz, String srcType) {
        try {
            T result;
            // With no srcType, the extension registered under the bare simple name is used. For
            // example, class ParamAdapter with srcType "01" looks up "ParamAdapter01".
            if (StringUtils.isEmpty(srcType)) {
                result = ExtensionFactory.getExtensionFacotry(clazz)
                        .getExtension(clazz.getSimpleName());
            } else {
                result = ExtensionFactory.getExtensionFacotry(clazz)
                        .getExtension(clazz.getSimpleName() + srcType);
            }
            return result;
        } catch (Exception e) {
            // Any lookup failure is rethrown as a KDBizException carrying only the original
            // message.
            throw new KDBizException(ResManager.loadKDString("获取适配器异常：{0}", "ParamAdapterFactory_2", "sit-sitbp-common", new Object[]{e.getMessage()}));
        }
    }

    public static <R, T extends ApiParam<R>, A extends ParamAdapter<R, Map<String, Object>, T>, P extends ParamConfig<T>>
    BaseResult<T> adapter(Class<A> adapterClass, BizHandler<R, Map<String, Object>, T> handler, P paramConfig, Map<String, Object> cond) {
        BaseResult<A> adapterRes = ParamAdapterFactory.getBySrcType(adapterClass, cond);
        if (!adapterRes.isSuccess()) {
            LOGGER.info("By Alden fail for get adapter");
            // Returns a failed result built from the lookup failure by BaseResult.fromPrev.
            return BaseResult.fromPrev(adapterRes);
        }
        // The adapter builds the context from the config, the raw condition map and the handler.
        // Its success flag decides the outcome.
        T context = adapterRes.getData().adapt(paramConfig, cond, handler);
        if (!context.isSuccess()) {
            StringBuilder msg = new StringBuilder();
            List<String> message = context.getMessage();
            if (!CollectionUtils.isEmpty(message)) {
                for (String msgItem : message) {
                    // Messages are joined with a trailing ';' after each, so ["a","b"] becomes
                    // "a;b;".
                    msg.append(msgItem).append(';');
                }
            }
            LOGGER.info("By Alden fail for adapter.adapt: {}", msg);
            BaseResult<T> result = BaseResult.fail(msg.toString());
            // The failed result still carries the context, so callers can inspect it.
            return result.ofData(context);
        } else {
            return BaseResult.success(context);
        }
    }
}
