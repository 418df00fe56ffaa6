/*
 * Calls a service that another app of this product publishes, through the platform's service
 * dispatcher.
 */
package kd.sit.sitbp.common.util;

import kd.bos.servicehelper.DispatchServiceHelper;

public class SITMServiceUtils {

    public static Object invokeSITService(String appId, String serviceName, String methodName, Object[] args) {
        return DispatchServiceHelper.invokeBizService("sit", appId, serviceName, methodName, args);
    }
}
