/*
 * Stand-in for the platform's page cache: changes are kept with this object until saveChanges
 * writes them to the page's shared store (in memory, by page id).
 */
package kd.bos.mvc.cache;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kd.bos.form.IPageCache;

public class PageCache implements IPageCache {

    private static final Map<String, Map<String, String>> STORE = new ConcurrentHashMap<>();

    private final Map<String, String> values;

    private final Map<String, String> changes = new HashMap<>();

    public PageCache(String pageId) {
        this.values = STORE.computeIfAbsent(pageId, key -> new ConcurrentHashMap<>());
    }

    @Override
    public String get(String key) {
        return changes.containsKey(key) ? changes.get(key) : values.get(key);
    }

    @Override
    public void put(String key, String value) {
        changes.put(key, value);
    }

    @Override
    public void remove(String key) {
        changes.put(key, null);
    }

    @Override
    public Map<String, String> getAll() {
        Map<String, String> all = new HashMap<>(values);
        all.putAll(changes);
        all.values().removeIf(value -> value == null);
        return all;
    }

    public void saveChanges() {
        for (Map.Entry<String, String> change : changes.entrySet()) {
            if (change.getValue() == null) {
                values.remove(change.getKey());
            } else {
                values.put(change.getKey(), change.getValue());
            }
        }
        changes.clear();
    }
}
