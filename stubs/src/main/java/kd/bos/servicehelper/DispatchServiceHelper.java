/*
 * Stand-in for the platform's dispatcher of services that other apps publish: a service
 * registered by app and name (register seeds it) is called by method name and arguments.
 */
package kd.bos.servicehelper;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DispatchServiceHelper {

    private static final Map<String, Object> SERVICES = new ConcurrentHashMap<>();

    public static void register(String appId, String serviceName, Object service) {
        SERVICES.put(appId + "." + serviceName, service);
    }

    public static Object invokeBizService(String cloudId, String appId, String serviceName, String methodName, Object... params) {
        Object service = SERVICES.get(appId + "." + serviceName);
        if (service == null) {
            throw new IllegalArgumentException("No service " + appId + "." + serviceName);
        }
        try {
            for (Method method : service.getClass().getMethods()) {
                if (method.getName().equals(methodName) && method.getParameterCount() == params.length) {
                    method.setAccessible(true);
                    return method.invoke(service, params);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalArgumentException("No method " + methodName + " on " + serviceName);
    }
}
