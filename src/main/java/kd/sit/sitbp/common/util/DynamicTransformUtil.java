/*
 * Converts platform DynamicObject records into plain key/value maps and builds comma-separated
 * select-field strings from entity metadata. Every public conversion funnels into getPropMap,
 * except dynamicObjectsToMap and dynamicListToDyMap, which walk properties themselves. Ignore sets
 * always pass through getIgnoreSet, so the fixed system field list is excluded whenever ignoring
 * is on. Referenced objects are flattened into suffixed keys (_id, _number, _name) rather than
 * stored as objects. Locale strings are reduced to their current-locale value. Field strings are
 * cached per entity name and ignore set in a static concurrent map shared by all callers.
 */
package kd.sit.sitbp.common.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.ILocaleString;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.IDataEntityType;
import kd.bos.dataentity.metadata.clr.DataEntityPropertyCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.entity.MainEntityType;
import kd.bos.exception.ErrorCode;
import kd.bos.exception.KDBizException;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.servicehelper.MetadataServiceHelper;
import kd.hr.hbp.common.util.HRStringUtils;

/**
 * 动态对象转Map对象工具类
 */
public class DynamicTransformUtil {
    private static final Log LOGGER = LogFactory.getLog(DynamicTransformUtil.class);
    /**
     * Cache of select strings keyed by entity name and ignore set, filled on the first successful
     * metadata lookup and returned as-is on later calls.
     */
    private static final Map<String, String> ENTITY_SELECT_PROP_MAP = new ConcurrentHashMap<>(16);
    /**
     * System field names merged into every ignore set by getIgnoreSet.
     */
    private static final List<String> IGNORE_SYS_LIST = Arrays.asList(new String[]{"multilanguagetext", "masterid", "vid", "sourcevid", "changedescription", "hisversion", "initstatus", "initbatch", "initdatasource"});

    /**
     * 获取查询字段串，用逗号分割
     */
    public static String getDynamicPropString(String entityName) {
        // A null ignore set still gets the system field list applied by the overload.
        return getDynamicPropString(entityName, null);
    }

    /**
     * @param ignoreKey  要忽略的key
     */
    public static String getDynamicPropString(String entityName, Set<String> ignoreKey) {
        Set<String> ignore = getIgnoreSet(ignoreKey);
        // A cache hit for this entity and ignore set returns immediately.
        String cacheKey = entityName + new TreeSet<>(ignore);
        String propString = ENTITY_SELECT_PROP_MAP.get(cacheKey);
        if (!HRStringUtils.isEmpty(propString)) {
            return propString;
        }

        try {
            MainEntityType dataEntityType = MetadataServiceHelper.getDataEntityType(entityName);
            // When the metadata service returns no type, nothing is cached and the method falls
            // through to return "id".
            if (null != dataEntityType) {
                DataEntityPropertyCollection properties = dataEntityType.getProperties();
                List<String> propList = new ArrayList<>(properties.size());
                for (IDataEntityProperty property : dataEntityType.getProperties()) {
                    if (checkFields(property.getName(), ignore)) {
                        // A property is included only if it passes checkFields and has a non-empty
                        // alias.
                        if (!HRStringUtils.isEmpty(property.getAlias())) {
                            propList.add(property.getName());
                        }
                    }
                }
                propString = String.join(",", propList);
                ENTITY_SELECT_PROP_MAP.put(cacheKey, propString);
            }
        } catch (Exception ex) {
            LOGGER.error("getDynamicPropString entitName:{} error:{}", entityName, ex);
            throw new KDBizException(ex, new ErrorCode("", ResManager.loadKDString("获取属性失败。", "DynamicTransformUtil_1", "sit-sitbp-common", new Object[0])), new Object[0]);
        }

        // Only a null string becomes "id". A metadata type whose properties are all filtered out
        // yields an empty string instead.
        return propString == null ? "id" : propString;
    }

    /**
     * 动态对象转成Map
     */
    public static Map<String, Object> dynamicObjectToMap(DynamicObject dy) {
        return dynamicObjectToMap(dy, null, null);
    }

    /**
     * 动态对象转成Map
     *
     * @param ignoreKey 要忽略的key
     * @param needKeys  需要的key
     */
    public static Map<String, Object> dynamicObjectToMap(DynamicObject dy, Set<String> ignoreKey, List<String> needKeys) {
        // Ignoring is always on here, so system fields are dropped. needKeys filters by the final
        // map key, so a reference field "org" must be requested as "org_id", "org_number" or
        // "org_name".
        return getPropMap(dy, ignoreKey, needKeys);
    }

    /**
     * 动态对象数组转Map对象，同名字段只保留首次出现的值
     */
    public static Map<String, Object> dynamicObjectsToMap(List<DynamicObject> dynamicObjects) {
        // Merges properties from all objects into one map, so same-named keys from later objects
        // are discarded.
        Map<String, Object> resultMap = new HashMap<>(16);
        try {
            dynamicObjects.forEach(dynamicObject -> {
                DataEntityPropertyCollection properties = dynamicObject.getDataEntityType().getProperties();
                properties.forEach((property) -> {
                    //已存在的字段不覆盖
                    if (!resultMap.containsKey(property.getName()) && !resultMap.containsKey(property.getName() + "_id")) {
                        Object propObj = dynamicObject.get(property);
                        Object mapValue = (propObj instanceof ILocaleString) ? ((ILocaleString) propObj).getLocaleValue()
                                : propObj;
                        // Example: property "org" holding an object with id 5, number "A01" and
                        // name "Org" produces org_id=5, org_number="A01" and org_name="Org", with
                        // no plain "org" key.
                        if (propObj instanceof DynamicObject) {
                            DynamicObject propObjDy = (DynamicObject) propObj;
                            resultMap.put(property.getName() + "_id", propObjDy.get("id"));
                            DataEntityPropertyCollection props = propObjDy.getDataEntityType().getProperties();
                            if (props.containsKey("number")) {
                                resultMap.put(property.getName() + "_number", propObjDy.get("number"));
                            }
                            if (props.containsKey("name")) {
                                resultMap.put(property.getName() + "_name", propObjDy.get("name") instanceof ILocaleString ? propObjDy.getLocaleString("name").getLocaleValue() : propObjDy.get("name"));
                            }
                        } else {
                            resultMap.put(property.getName(), mapValue);
                        }
                    }
                });
            });
        } catch (Exception ex) {
            LOGGER.error("transform dynamicObjectsToMap", ex);
            throw new KDBizException(ex, new ErrorCode("", ResManager.loadKDString("返回结果失败。", "DynamicTransformUtil_2", "sit-sitbp-common", new Object[0])), new Object[0]);
        }

        return resultMap;
    }


    /**
     * 动态对象转成Map,排除系统字段
     */
    public static List<Map<String, Object>> dynamicListToMap(List<DynamicObject> dyList) {
        // Default form: the system field list is excluded even when no ignore set is given.
        return dynamicListToMap(dyList, null, true);
    }

    /**
     * 动态对象转成Map,排除指定字段
     */
    public static List<Map<String, Object>> dynamicListToMap(List<DynamicObject> dyList, Set<String> ignoreKey) {
        return dynamicListToMap(dyList, ignoreKey, true);
    }

    /**
     * 动态对象转成Map,全字段
     */
    public static List<Map<String, Object>> dynamicAllPropListToMap(List<DynamicObject> dyList) {
        // isIgnore=false keeps every property, including the system fields.
        return dynamicListToMap(dyList, null, false);
    }

    /**
     * 动态对象转成Map
     *
     * @param ignoreKey 要忽略的key
     * @param isIgnore  true:排除属性 false:不排除
     */
    private static List<Map<String, Object>> dynamicListToMap(List<DynamicObject> dyList, Set<String> ignoreKey, boolean isIgnore) {
        // A null or empty list returns an immutable empty list, so callers must not add to it.
        if (null == dyList || dyList.size() == 0) {
            return Collections.emptyList();
        }
        List<Map<String, Object>> resultList = new ArrayList<>(dyList.size());
        try {
            dyList.forEach((dynamicObject) -> {
                Map<String, Object> dyMap = getPropMap(dynamicObject, ignoreKey, isIgnore, null);
                // Null elements, and objects whose every property was ignored, produce empty maps
                // and are left out. The result can therefore be shorter than the input.
                if (!dyMap.isEmpty()) {
                    resultList.add(dyMap);
                }
            });
        } catch (Exception ex) {
            LOGGER.error("transform dynamicListToMap", ex);
            throw new KDBizException(ex, new ErrorCode("", ResManager.loadKDString("转换失败。", "DynamicTransformUtil_3", "sit-sitbp-common", new Object[0])), new Object[0]);
        }
        return resultList;
    }

    /**
     * 动态对象转成Map,按第一条的实体属性全字段转换
     */
    public static List<Map<String, Object>> dynamicListToDyMap(List<DynamicObject> dyList) {
        if (null == dyList || dyList.size() == 0) {
            return Collections.emptyList();
        }
        List<Map<String, Object>> resultList = new ArrayList<>(dyList.size());
        try {
            // The property list is taken from the first element only and reused for every object,
            // so all elements are read with the first one's entity type.
            IDataEntityType dataEntityType = dyList.get(0).getDataEntityType();
            DataEntityPropertyCollection properties = dataEntityType.getProperties();
            dyList.forEach((dynamicObject) -> {
                Map<String, Object> resultMap;
                try {
                    resultMap = new HashMap<>(properties.size());
                    for (IDataEntityProperty property : properties) {
                        Object propObj = dynamicObject.get(property);
                        // Unlike getPropMap, referenced objects are stored whole and nothing is
                        // ignored or flattened. Only locale strings are unwrapped.
                        Object mapValue = propObj instanceof ILocaleString ? ((ILocaleString) propObj).getLocaleValue() : propObj;
                        resultMap.put(property.getName(), mapValue);
                    }
                } catch (Exception propEx) {
                    LOGGER.error("getPropMap property", propEx);
                    throw new KDBizException(propEx, new ErrorCode("", ResManager.loadKDString("获取属性失败。", "DynamicTransformUtil_1", "sit-sitbp-common", new Object[0])), new Object[0]);
                }
                resultList.add(resultMap);
            });
        } catch (Exception ex) {
            LOGGER.error("transform dynamicListToDyMap", ex);
            throw new KDBizException(ex, new ErrorCode("", ResManager.loadKDString("转换失败。", "DynamicTransformUtil_3", "sit-sitbp-common", new Object[0])), new Object[0]);
        }
        return resultList;
    }


    /**
     * 获取属性map
     */
    private static Map<String, Object> getPropMap(DynamicObject dy, Set<String> ignoreKey, List<String> needKeys) {
        return getPropMap(dy, ignoreKey, true, needKeys);
    }

    /**
     * 获取属性map
     */
    private static Map<String, Object> getPropMap(DynamicObject dy) {
        return getPropMap(dy, null, false, null);
    }

    /**
     * 获取属性map
     *
     * @param ignoreKey 要忽略的key
     * @param isIgnore  true:排除属性 false:不排除
     * @param needKeys  需要的key
     */
    private static Map<String, Object> getPropMap(DynamicObject dy, Set<String> ignoreKey, boolean isIgnore, List<String> needKeys) {
        if (dy == null) {
            // A null object yields an immutable empty map.
            return Collections.emptyMap();
        }
        Set<String> ignore = getIgnoreSet(ignoreKey);
        try {
            IDataEntityType dataEntityType = dy.getDataEntityType();
            DataEntityPropertyCollection properties = dataEntityType.getProperties();
            // LinkedHashMap keeps keys in the entity's property order.
            Map<String, Object> resultMap = new LinkedHashMap<>(properties.size());
            for (IDataEntityProperty property : properties) {
                // The ignore set is built even when isIgnore is false, but it is consulted only
                // when isIgnore is true.
                if (isIgnore && ignore.contains(property.getName())) {
                    continue;
                }
                Object propObj = dy.get(property);
                String mkey = property.getName();
                Object mapValue = (propObj instanceof ILocaleString) ? ((ILocaleString) propObj).getLocaleValue()
                        : propObj;
                // A reference field always tries to write _id. It writes _number and _name only
                // when the referenced type declares those properties.
                if (propObj instanceof DynamicObject) {
                    DynamicObject propObjDy = (DynamicObject) propObj;
                    putResultMap(needKeys, resultMap, mkey + "_id", propObjDy.get("id"));
                    DataEntityPropertyCollection props = propObjDy.getDataEntityType().getProperties();
                    if (props.containsKey("number")) {
                        putResultMap(needKeys, resultMap, mkey + "_number", propObjDy.get("number"));
                    }
                    if (props.containsKey("name")) {
                        // The name is unwrapped to its locale value when it is an ILocaleString,
                        // otherwise it is stored as-is.
                        putResultMap(needKeys, resultMap, mkey + "_name", propObjDy.get("name") instanceof ILocaleString ? propObjDy.getLocaleString("name").getLocaleValue() : propObjDy.get("name"));
                    }
                } else {
                    putResultMap(needKeys, resultMap, mkey, mapValue);
                }
            }
            return resultMap;
        } catch (Exception ex) {
            LOGGER.error("getPropMap property", ex);
            throw new KDBizException(ex, new ErrorCode("", ResManager.loadKDString("获取属性失败。", "DynamicTransformUtil_1", "sit-sitbp-common", new Object[0])), new Object[0]);
        }
    }

    /**
     * 需要的key
     *
     * @param needKeys  需要的key
     * @param mkey      key
     * @param mapValue  value
     */
    private static void putResultMap(List<String> needKeys, Map<String, Object> resultMap, String mkey, Object mapValue) {
        // A null needKeys list means every key is kept. An empty list keeps nothing.
        if (needKeys == null || needKeys.contains(mkey)) {
            resultMap.put(mkey, mapValue);
        }
    }


    /**
     * 处理ignoreKey
     */
    private static Set<String> getIgnoreSet(Set<String> ignoreKey) {
        // A null or empty argument is replaced by a new set holding only the system fields.
        // Otherwise a copy of the set that was passed in gets the system fields, and the caller's
        // set is left unchanged.
        if (null == ignoreKey || ignoreKey.isEmpty()) {
            ignoreKey = new HashSet<>(IGNORE_SYS_LIST);
        } else {
            ignoreKey = new HashSet<>(ignoreKey);
            ignoreKey.addAll(IGNORE_SYS_LIST);
        }
        return ignoreKey;
    }

    /**
     * check 实体属性
     */
    private static boolean checkFields(String propName, Set<String> ignoreSet) {
        // Also excludes names ending in "_id" and null names.
        return propName != null && !ignoreSet.contains(propName) && !propName.endsWith("_id")
                && (!"multilanguagetext".equals(propName));
    }

    /**
     * Writes a referenced record into a caller-owned map. The name goes under mapKey itself, the
     * number under mapKey_number, and the id under mapKey_id. A null record leaves the map
     * untouched, and name and number are written only when the record's type declares them.
     */
    public static void setBaseData(String mapKey,DynamicObject baseData, Map<String, Object> map){
        if (null != baseData){
            DataEntityPropertyCollection properties = baseData.getDataEntityType().getProperties();
            if (null != properties.get("name")){
                map.put(mapKey,baseData.getString("name"));
            }
            if (null != properties.get("number")){
                map.put(mapKey+"_number",baseData.getString("number"));
            }
            map.put(mapKey+"_id",baseData.getLong("id"));
        }
    }
}
