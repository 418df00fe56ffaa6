/*
 * Stand-in for the platform's service factory. Its base data service lets an org use the base
 * data it created.
 */
package kd.bos.service;

import kd.bos.orm.query.QFilter;

public class ServiceFactory {

    private static final IBaseDataService BASE_DATA_SERVICE = (entityId, orgId) -> new QFilter("createorg", "=", orgId);

    public static Object getService(Class<?> type) {
        if (type == IBaseDataService.class) {
            return BASE_DATA_SERVICE;
        }
        throw new IllegalArgumentException("No service " + type.getName());
    }
}
