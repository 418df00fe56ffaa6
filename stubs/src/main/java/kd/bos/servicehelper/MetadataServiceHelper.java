/*
 * Stand-in for the platform's metadata service: the entity types registered by name (the
 * platform reads them from its metadata; register seeds them here).
 */
package kd.bos.servicehelper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kd.bos.entity.MainEntityType;

public class MetadataServiceHelper {

    private static final Map<String, MainEntityType> TYPES = new ConcurrentHashMap<>();

    public static void register(MainEntityType type) {
        TYPES.put(type.getName(), type);
    }

    public static MainEntityType getDataEntityType(String entityName) {
        return TYPES.get(entityName);
    }
}
