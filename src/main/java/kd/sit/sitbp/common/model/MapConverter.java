/*
 * Builds and fills parameter values as plain maps. convert hands out a fresh empty map for each
 * nested value, but returns null when there is neither a parent value nor a configured name.
 * addData and paramFail treat a null parent as the root and write to the ApiParam itself instead
 * of into a map.
 */
package kd.sit.sitbp.common.model;

import com.google.common.collect.Maps;

import java.util.Map;

import kd.bos.orm.util.CollectionUtils;
import kd.bos.orm.util.StringUtils;
import kd.sit.sitbp.common.api.Converter;

public class MapConverter implements Converter<Map> {

    private static final MapConverter INSTANCE = new MapConverter();

    public static MapConverter getInstance() {
        return INSTANCE;
    }

    @Override
    public Map convert(Object parentValue, Object raw, ParamConfig config) {
        if (parentValue == null && StringUtils.isEmpty(config.getName())) {
            return null;
        }
        return Maps.newHashMapWithExpectedSize(16);
    }

    @Override
    public Object getByProp(Map raw, String prop) {
        // Reading removes the entry, so a second lookup of the same prop on the same map returns
        // null.
        return raw == null ? null : raw.remove(prop);
    }

    @Override
    public void addData(ApiParam apiParam, Map parentValue, String name, Object raw, boolean isPersist) {
        if (parentValue == null){
            if (isPersist){
                apiParam.addFixParam(name,raw);
            }else {
                apiParam.addTempParam(name,raw);
            }
        }else {
            parentValue.put(name, raw);
        }
    }

    @Override
    public void paramFail(ApiParam apiParam, ParamConfig config, Map parentValue, String message) {
        if (parentValue == null){
            apiParam.requestStatus(message);
        }else {
            // The success flag is always overwritten, but the first recorded message is kept; a
            // later failure on the same map does not replace it.
            parentValue.put("success",Boolean.FALSE);
            parentValue.putIfAbsent("message",message);
        }
    }

    @Override
    public boolean isEmpty(Map raw) {
        return CollectionUtils.isEmpty(raw);
    }
}
