/*
 * One node of a request's parameter settings: its name, data type ("map" for a nested map, none
 * for a plain value), whether it is persisted (fixed params) or temporary (temp params), whether
 * it is required, and its children. accept fills a context from the raw request: each child's
 * value is taken out of the raw value by the converter of its parent's data type, nested values
 * are built by their own converter, and a missing required value is reported where it belongs.
 */
package kd.sit.sitbp.common.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.google.common.collect.ImmutableMap;

import kd.bos.dataentity.resource.ResManager;
import kd.sit.sitbp.common.api.Converter;

public class ParamConfig<T extends ApiParam> implements Serializable {

    private static final long serialVersionUID = 3092937436021473542L;

    /**
     * 数据类型 -> 转换器
     */
    private static final ImmutableMap<String, Converter<?>> CONVERTERS =
            ImmutableMap.of("map", MapConverter.getInstance());

    private String name;

    private String dataType;

    private boolean persist;

    private boolean required;

    private List<ParamConfig<?>> children;

    /**
     * 以此配置为根，将原始参数填入上下文
     */
    public void accept(T context, Object rawParams) {
        Converter converter = CONVERTERS.get(dataType);
        if (converter != null) {
            fillChildren(context, converter, converter.convert(null, rawParams, this), rawParams);
        }
    }

    @SuppressWarnings("unchecked")
    private void fillChildren(ApiParam context, Converter converter, Object value, Object raw) {
        if (children == null) {
            return;
        }
        for (ParamConfig<?> child : children) {
            Object childRaw = converter.getByProp(raw, child.getName());
            Converter childConverter = CONVERTERS.get(child.getDataType());
            if (childRaw == null || "".equals(childRaw) || (childConverter != null && childConverter.isEmpty(childRaw))) {
                if (child.isRequired()) {
                    converter.paramFail(context, child, value, ResManager.loadKDString("参数{0}不可为空。",
                            "ParamConfig_0", "sit-sitbp-common", child.getName()));
                }
                continue;
            }
            Object childValue = childRaw;
            if (childConverter != null) {
                childValue = childConverter.convert(value, childRaw, child);
                child.fillChildren(context, childConverter, childValue, childRaw);
            }
            converter.addData(context, value, child.getName(), childValue, child.isPersist());
        }
    }

    public List<ParamConfig<?>> computeChildrenIfAbsent(int size) {
        if (children == null) {
            children = new ArrayList<>(size);
        }
        return children;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public boolean isPersist() {
        return persist;
    }

    public void setPersist(boolean persist) {
        this.persist = persist;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }
}
