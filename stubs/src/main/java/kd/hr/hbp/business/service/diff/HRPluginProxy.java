/*
 * Stand-in for the HR platform's plug-in proxy of one extension point: it runs the registered
 * replacement plug-ins when there are any, else the default plug-in.
 */
package kd.hr.hbp.business.service.diff;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class HRPluginProxy<T> {

    private final T defaultPlugin;

    private final List<T> plugins;

    HRPluginProxy(T defaultPlugin, List<T> plugins) {
        this.defaultPlugin = defaultPlugin;
        this.plugins = plugins;
    }

    public <R> List<R> callReplaceIfPresent(Function<T, R> call) {
        List<R> results = new ArrayList<>(1);
        if (plugins.isEmpty()) {
            results.add(call.apply(defaultPlugin));
        } else {
            for (T plugin : plugins) {
                results.add(call.apply(plugin));
            }
        }
        return results;
    }
}
