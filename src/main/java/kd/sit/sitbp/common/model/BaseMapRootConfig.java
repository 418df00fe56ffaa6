/*
 * Root parameter configuration of type "map" that always declares the same common child
 * parameters: operateKey, operateType, dataBatchKey, operator and langCode.
 */
package kd.sit.sitbp.common.model;

import java.util.List;

public abstract class BaseMapRootConfig<T extends ApiParam> extends ParamConfig<T> {

    private static final long serialVersionUID = -6831390972041191217L;

    /**
     * requireOpLog makes operateKey and operator mandatory. dataBatchKey is not persisted, which
     * matches its transient field in ApiParam. langCode leaves its required setting at the
     * ParamConfig default.
     */
    protected BaseMapRootConfig(boolean requireOpLog) {
        this.setDataType("map");
        this.setPersist(true);

        List<ParamConfig<?>> paramConfigs = this.computeChildrenIfAbsent(16);

        ParamConfig<?> operateKey = new ParamConfig<>();
        paramConfigs.add(operateKey);
        operateKey.setName("operateKey");
        operateKey.setPersist(true);
        operateKey.setRequired(requireOpLog);

        ParamConfig<?> operateType = new ParamConfig<>();
        paramConfigs.add(operateType);
        operateType.setName("operateType");
        operateType.setPersist(true);
        operateType.setRequired(false);

        ParamConfig<?> dataBatchKey = new ParamConfig<>();
        paramConfigs.add(dataBatchKey);
        dataBatchKey.setName("dataBatchKey");
        dataBatchKey.setPersist(false);
        dataBatchKey.setRequired(false);

        ParamConfig<?> operator = new ParamConfig<>();
        paramConfigs.add(operator);
        operator.setName("operator");
        operator.setPersist(true);
        operator.setRequired(requireOpLog);

        ParamConfig<?> langCode = new ParamConfig<>();
        paramConfigs.add(langCode);
        langCode.setName("langCode");
        langCode.setPersist(true);
    }
}
