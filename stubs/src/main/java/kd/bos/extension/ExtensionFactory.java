/*
 * Stand-in for the platform's extension registry: per extension type, the extensions registered
 * under a name (the platform reads them from its configuration; register seeds them here). An
 * unknown name throws.
 */
package kd.bos.extension;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ExtensionFactory<T> {

    private static final Map<Class<?>, ExtensionFactory<?>> FACTORIES = new ConcurrentHashMap<>();

    private final Map<String, T> extensions = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    public static <T> ExtensionFactory<T> getExtensionFacotry(Class<T> type) {
        return (ExtensionFactory<T>) FACTORIES.computeIfAbsent(type, key -> new ExtensionFactory<T>());
    }

    public void register(String name, T extension) {
        extensions.put(name, extension);
    }

    public T getExtension(String name) {
        T extension = extensions.get(name);
        if (extension == null) {
            throw new IllegalArgumentException("No extension registered as " + name);
        }
        return extension;
    }
}
