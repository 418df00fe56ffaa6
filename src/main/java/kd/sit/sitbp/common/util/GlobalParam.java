/*
 * Process-wide parameters shared by all callers, such as caches loaded once (see
 * ISInsurBaseFetchItemUniCodeResolverService.getItemNameMap).
 */
package kd.sit.sitbp.common.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GlobalParam {

    private static final Map<String, Object> PARAMS = new ConcurrentHashMap<>(16);

    public static Object get(String key) {
        return PARAMS.get(key);
    }

    public static void set(String key, Object value) {
        PARAMS.put(key, value);
    }
}
