/*
 * Turns an object of type T into a key of type K; the shared MAP registry lets callers fetch a
 * generator per class through of.
 */
package kd.sit.sitbp.common.api;

import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.hr.hbp.common.util.concurrent.NullableConcurrentHashMap;

public interface KeyGenerator<K, T> {

    KeyGenerator DYNAMIC_OBJ_GENERATOR = new DynamicObjKeyGen();

    Map<Class<?>, KeyGenerator> MAP = new NullableConcurrentHashMap<>(true);

    static  <K, T> KeyGenerator<K, T> of(Class<?> clazz) {
        // Returns null when no generator is registered for the class.
        return MAP.get(clazz);
    }

    K genKey(T t);

    class DynamicObjKeyGen implements KeyGenerator<Long, DynamicObject> {
        @Override
        public Long genKey(DynamicObject t) {
            return t.getLong("id");
        }
    }
}
