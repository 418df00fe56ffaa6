/*
 * Adds a JSON cache around BaseParamAdapter, keyed by a subclass-supplied cache key. adapt holds a
 * distributed lock named after that key while it builds the context and writes it back if changed.
 * getParamContext reuses a cached context when one deserializes, otherwise it builds a fresh one
 * marked changed. afterReleaseOpResource drops the entry.
 */
package kd.sit.sitbp.common.model;

import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.dlock.DLock;
import kd.bos.entity.cache.IAppCache;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.util.StringUtils;
import kd.sit.sitbp.common.api.BizHandler;

public abstract class CacheParamAdapter<R, S, T extends ApiParam<R>> extends BaseParamAdapter<R, S, T> {

    private static final Log LOGGER = LogFactory.getLog(CacheParamAdapter.class);

    @Override
    public T adapt(ParamConfig<T> paramConfig, S rawParam, BizHandler<R, S, T> handler) {
        String cacheKey = cacheKey(rawParam);
        String lockKey = "DL_" + cacheKey;
        // The lock is held through context building and the cache write, and try-with-resources
        // releases it even when either step throws.
        try (DLock lock = DLock.create(lockKey)) {
            lock.lock();
            T context = super.adapt(paramConfig, rawParam, handler);

            // 1. 扔到缓存
            if (context.isChanged() && !StringUtils.isEmpty(cacheKey)) {
                String json = SerializationUtils.toJsonString(context);
                cache().put(cacheKey, json);
            }
            return context;
        }
    }

    @Override
    public T getParamContext(S rawParam, BizHandler<R, S, T> handler) {
        // 1. 查看缓存
        String cacheKey = cacheKey(rawParam);
        // Without a cache key a fresh context is built on every call and is never cached.
        if (StringUtils.isEmpty(cacheKey)) {
            T context = handler.newParam(rawParam);
            context.setCacheKey(cacheKey);
            context.changed();
            return context;
        }
        String cacheStr = cache().get(cacheKey, String.class);
        if (!StringUtils.isEmpty(cacheStr)) {
            Class<? extends T> clazz = handler.paramClass();
            try {
                // 2. 序列化成上下文对象T
                @SuppressWarnings("unchecked")
                T context =  (T)SerializationUtils.fromJsonString(cacheStr, clazz);
                // 2.1 清理可能存在的业务上下文信息，以确保本次请求不受影响
                context.clearBizData();
                // 2.2 从原始参数中恢复一些转瞬即逝的数据
                handler.recoveryFromCache(context, rawParam);
                // 3. 任务继续
                return context;
            } catch (Exception e) {
                // 失败了就要重新来过啦
                LOGGER.error("By Robin calContext SerializationUtils.fromJsonString", e);
            }
        }

        // Reached on a cache miss or a failed deserialization. Marking the context changed makes
        // adapt rebuild its head and cache it.
        T context = handler.newParam(rawParam);
        context.setCacheKey(cacheKey);
        context.changed();
        return context;
    }

    @Override
    public void afterReleaseOpResource(T context, BizHandler<R, S, T> handler) {
        String cacheKey = context.getCacheKey();
        if (StringUtils.isEmpty(cacheKey)) {
            return;
        }
        cache().remove(cacheKey);
    }

    /**
     * 提供用于缓存参数上下文的平台缓存对象
     */
    protected abstract IAppCache cache();

    protected abstract String cacheKey(S request);
}
