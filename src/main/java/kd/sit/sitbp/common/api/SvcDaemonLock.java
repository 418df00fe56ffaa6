/*
 * Locks and unlocks business keys under an operation uuid, with common and per-key parameter maps;
 * lock returns a message for each key, keyed by that key. The shorter overloads fill omitted maps
 * with new empty HashMaps, so implementations always get non-null maps from them.
 */
package kd.sit.sitbp.common.api;

import com.google.common.collect.Maps;

import java.util.Collection;
import java.util.Map;

public interface SvcDaemonLock {

    /**
     * 锁定
     *
     * @return key=bizKey，value=提示信息
     */
    Map<Object, String> lock(Collection<Object> bizKeys, String operateUuid, Map<String, Object> commParams,
                             Map<Object, Map<String, Object>> bizParams);

    void unlock(Collection<Object> bizKeys, String operateUuid, Map<String, Object> commParams,
                Map<Object, Map<String, Object>> bizParams);

    default Map<Object, String> lock(Collection<Object> bizKeys, String operateUuid, Map<String, Object> commParams) {
        return this.lock(bizKeys, operateUuid, commParams, Maps.newHashMap());
    }

    default Map<Object, String> lock(Collection<Object> bizKeys, String operateUuid) {
        return this.lock(bizKeys, operateUuid, Maps.newHashMap(), Maps.newHashMap());
    }

    default void unlock(Collection<Object> bizKeys, String operateUuid, Map<String, Object> commParams) {
        this.unlock(bizKeys, operateUuid, commParams, Maps.newHashMap());
    }

    default void unlock(Collection<Object> bizKeys, String operateUuid) {
        this.unlock(bizKeys, operateUuid, Maps.newHashMap(), Maps.newHashMap());
    }

    default void unlock(String operateUuid) {
        // The key collection passed on is null, not empty, so implementations must handle a null
        // bizKeys here.
        this.unlock(null, operateUuid, Maps.newHashMap(), Maps.newHashMap());
    }
}
