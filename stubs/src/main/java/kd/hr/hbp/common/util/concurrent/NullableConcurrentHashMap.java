/*
 * Stand-in for the HR platform's concurrent map that may hold null values (and a null key): a
 * ConcurrentHashMap with nulls kept as a marker, recognised by equality so that a map read back
 * from Java serialization still knows it.
 */
package kd.hr.hbp.common.util.concurrent;

import java.io.Serializable;
import java.util.AbstractMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class NullableConcurrentHashMap<K, V> extends AbstractMap<K, V> implements Serializable {
    private static final long serialVersionUID = 1L;

    private static final Object NULL = "\u0000null";

    private final ConcurrentHashMap<Object, Object> map;

    public NullableConcurrentHashMap(boolean nullable) {
        this(16, nullable);
    }

    public NullableConcurrentHashMap(int initialCapacity, boolean nullable) {
        this.map = new ConcurrentHashMap<>(initialCapacity);
    }

    private static Object mask(Object o) {
        return o == null ? NULL : o;
    }

    @SuppressWarnings("unchecked")
    private static <T> T unmask(Object o) {
        return NULL.equals(o) ? null : (T) o;
    }

    @Override
    public V get(Object key) {
        return unmask(map.get(mask(key)));
    }

    @Override
    public V put(K key, V value) {
        return unmask(map.put(mask(key), mask(value)));
    }

    @Override
    public V putIfAbsent(K key, V value) {
        return unmask(map.putIfAbsent(mask(key), mask(value)));
    }

    @Override
    public V remove(Object key) {
        return unmask(map.remove(mask(key)));
    }

    @Override
    public int size() {
        return map.size();
    }

    @Override
    public Set<Entry<K, V>> entrySet() {
        Set<Entry<K, V>> entries = new LinkedHashSet<>(map.size());
        for (Map.Entry<Object, Object> entry : map.entrySet()) {
            entries.add(new SimpleEntry<K, V>(unmask(entry.getKey()), unmask(entry.getValue())));
        }
        return entries;
    }
}
