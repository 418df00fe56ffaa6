/*
 * Stand-in for the HR platform's plug-in proxy factory, with an in-memory registry of the
 * plug-ins registered on each extension point (the platform reads it from its metadata).
 */
package kd.hr.hbp.business.service.diff;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class HRPlugInProxyFactory {

    private static final Map<String, List<Object>> REGISTERED = new ConcurrentHashMap<>();

    /**
     * Registers a plug-in on an extension point, as an extension's metadata does.
     */
    public static void register(String extPointName, Object plugin) {
        REGISTERED.computeIfAbsent(extPointName, key -> new CopyOnWriteArrayList<>()).add(plugin);
    }

    public static <T> HRPluginProxy<T> create(T defaultPlugin, Class<T> type, String extPointName, Object filter) {
        List<T> plugins = new ArrayList<>();
        for (Object plugin : REGISTERED.getOrDefault(extPointName, new ArrayList<>())) {
            plugins.add(type.cast(plugin));
        }
        return new HRPluginProxy<>(defaultPlugin, plugins);
    }
}
