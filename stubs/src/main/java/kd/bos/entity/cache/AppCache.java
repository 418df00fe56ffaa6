/*
 * Stand-in for the platform's application caches: one in-memory cache per app name.
 */
package kd.bos.entity.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AppCache {

    private static final Map<String, IAppCache> CACHES = new ConcurrentHashMap<>();

    public static IAppCache get(String appName) {
        return CACHES.computeIfAbsent(appName, key -> new IAppCache() {
            private final Map<String, Object> values = new ConcurrentHashMap<>();

            @Override
            public <T> T get(String cacheKey, Class<T> type) {
                return type.cast(values.get(cacheKey));
            }

            @Override
            public void put(String cacheKey, Object value) {
                values.put(cacheKey, value);
            }

            @Override
            public void remove(String cacheKey) {
                values.remove(cacheKey);
            }
        });
    }
}
