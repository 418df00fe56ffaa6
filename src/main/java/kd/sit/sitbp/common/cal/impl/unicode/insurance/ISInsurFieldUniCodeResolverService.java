/*
 * Base for insurance calculation-item resolvers whose items read fields of a business entity; each
 * subclass supplies prefix() and fecthData(). Item keys take the form entity.fieldPath.
 * genCalItemVO turns the keys into CalItemVO definitions. getProps maps each key to the property
 * path a subclass loads and reads back. getUnicodeName shows a localized label from a shared name
 * table that is built once. When an item's type is base data, its path is cut back to the chain of
 * base-data references.
 */
package kd.sit.sitbp.common.cal.impl.unicode.insurance;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.StringJoiner;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.entity.ILocaleString;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.clr.DataEntityPropertyCollection;
import kd.bos.dataentity.metadata.dynamicobject.DynamicComplexProperty;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.property.BasedataProp;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.MetadataServiceHelper;
import kd.hr.hbp.business.service.formula.cal.vo.CalItemVO;
import kd.hr.hbp.business.service.formula.enums.DataTypeEnum;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.common.util.HRStringUtils;
import kd.sdk.sit.hcsi.common.BaseCalParam;
import kd.sdk.sit.sitbp.business.internal.spi.ISInsurCalItemUniCodeResolverService;
import kd.sdk.sit.sitbp.common.Pair;
import kd.sit.sitbp.common.util.SITStringUtils;
import kd.sit.sitbp.common.util.SInsurFormulaCalUtils;

public  abstract class ISInsurFieldUniCodeResolverService implements ISInsurCalItemUniCodeResolverService {
    /**
     * Shared by all subclasses: maps a prefix (parentnodevalue) to a map from field value to
     * localized node name. A table is filled whole before it is published here.
     */
    private static volatile Map<String,Map<String, ILocaleString>> propNameMap = new HashMap<>();
    public static Map<String,Map<String, ILocaleString>>  getPropNameMap() {
        // Double-checked lazy load from the formula configuration numbered 1010_S. If no entry has
        // node type 1, the map stays empty and the next call queries again.
        if (propNameMap.size() == 0) {
            synchronized (ISInsurFieldUniCodeResolverService.class) {
                if (propNameMap.size() == 0) {
                    HRBaseServiceHelper helper = HRBaseServiceHelper.create("sitbs_siformulacfg");
                    DynamicObject cfgDy = helper.loadDynamicObject(new QFilter("number", "=", "1010_S"));
                    DynamicObjectCollection entryentity = cfgDy.getDynamicObjectCollection("entryentity");
                    Map<String,Map<String, ILocaleString>> loaded = new HashMap<>();
                    for (DynamicObject entry : entryentity) {
                        String parentnodevalue = entry.getString("parentnodevalue");
                        String fieldvalue = entry.getString("fieldvalue");
                        ILocaleString nodename = entry.getLocaleString("nodename");
                        String nodetype = entry.getString("nodetype");

                        // Only nodes of type 1 are recorded; other entries are ignored.
                        if (SITStringUtils.equals(nodetype,"1")) {
                            Map<String, ILocaleString> fieldNameMap = loaded.computeIfAbsent(parentnodevalue, o1 -> new HashMap<>(16));
                            fieldNameMap.put(fieldvalue, nodename);
                        }
                    }
                    propNameMap = loaded;
                }
            }
        }
        return propNameMap;
    }

    @Override
    public String getUnicodeName(String unicode) {
        Pair<String, String> pair = ISInsurCalItemUniCodeResolverService.bizCode(unicode);
        String field = pair.getValue();
        // Everything after the first dot is the field name. With no dot, indexOf gives -1 and the
        // whole value is used.
        int index = field.indexOf('.');
        String fieldName = field.substring(index + 1);
        Map<String, ILocaleString> fieldNameMap = ISInsurFieldUniCodeResolverService.getPropNameMap().get(this.prefix());

        if (fieldNameMap != null) {
            ILocaleString localeString = fieldNameMap.get(fieldName);
            if (localeString != null) {
                return localeString.getLocaleValue();
            }
        }
        // Falls back to the raw unicode when this prefix or field has no configured name.
        return unicode;
    }

    @Override
    public String encode(String bizCode) {
        // Swaps every dot for a dollar sign, so a.b.c becomes a$b$c. decode reverses this, which
        // also turns any dollar sign already in the input into a dot.
        return bizCode.replace('.', '$');
    }

    @Override
    public String decode(String bizCode) {
        return bizCode.replace('$','.');
    }
    @Override
    public void genCalItemVO(DynamicObject formulaDynamicObj, Set<String> itemKeys, Map<String, CalItemVO> uniqueCodeCalItemMap,BaseCalParam param) {
        Map<String, MainEntityType> typeMap = new HashMap<>(16);
        for (String itemKey : itemKeys) {
            CalItemVO calItemVO = getCalItemVO(itemKey,typeMap);
            // A key that yields no item is skipped; the keys after it are still added to the map.
            if (calItemVO == null) {
                continue;
            }
            String uniCode = uniCode(itemKey);
            calItemVO.setUniqueCode(uniCode);
            uniqueCodeCalItemMap.put(uniCode, calItemVO);
        }
    }
    /**
     * Splits at the first dot: x.org.name gives entity tag x and field path org.name. A key
     * without a dot yields null.
     */
    private CalItemVO getCalItemVO(String obj, Map<String,MainEntityType> typeMap) {
        int index = obj.indexOf('.');
        if (index < 0 ) {
            return null;
        }
        String metaTag = obj.substring(0, index);
        String fields = obj.substring(index + 1);
        return SInsurFormulaCalUtils.getCalItemVO(metaTag, fields, typeMap);
    }

    /**
     * The result maps each requested key to the property path that will be loaded and read back.
     */
    protected Map<String,String>  getProps(Set<String> fields) {
        Map<String,String> fieldPropMap = new HashMap<>(fields.size());
        Map<String, MainEntityType> typeMap = new HashMap<>(16);
        for (String field : fields) {
            CalItemVO calItemVO = getCalItemVO(field, typeMap);
            int index = field.indexOf('.');
            String entityNumber = field.substring(0, index);
            String prop = field.substring(index + 1);
            // For base-data items, a one-segment path is used as is. A longer path is cut to its
            // leading base-data references.
            if (calItemVO != null && DataTypeEnum.BASE == calItemVO.getDataType()) {
                String[] srcFields = prop.split("\\.");
                if (srcFields.length <= 1) {
                    fieldPropMap.put(field, prop);
                    continue;
                }
                StringJoiner propSj = getProp(typeMap, entityNumber, srcFields);
                // An empty result means a segment could not be resolved, so the key is left out
                // and no value will be fetched for it.
                if (propSj.length() <= 0) {
                    continue;
                }
                prop = propSj.toString();
            }
            fieldPropMap.put(field, prop);
        }
        return fieldPropMap;
    }

    /**
     * Walks the segments through entity metadata. Each segment that is a base-data property is
     * added, and the walk descends into its referenced type. It stops at the first segment that is
     * not base data. It returns an empty joiner if a segment is unknown or has no alias. Example:
     * in org.name, where org is base data and name is a plain field with an alias, the result is
     * org.
     */
    private StringJoiner getProp(Map<String, MainEntityType> typeMap, String entityNumber, String[] srcFields) {
        StringJoiner propSj = new StringJoiner(".");
        MainEntityType type = typeMap.getOrDefault(entityNumber, MetadataServiceHelper.getDataEntityType(entityNumber));
        DataEntityPropertyCollection properties = type.getProperties();
        for (String next : srcFields) {
            IDataEntityProperty iDataEntityProperty = properties.get(next);
            if (iDataEntityProperty == null || HRStringUtils.isEmpty(iDataEntityProperty.getAlias())) {
                propSj = new StringJoiner(".");
                break;
            }
            if (!(iDataEntityProperty instanceof BasedataProp)) {
                break;
            }
            DynamicComplexProperty complexProp = (DynamicComplexProperty) iDataEntityProperty;
            properties = complexProp.getDynamicComplexPropertyType().getProperties();
            propSj.add(next);
        }
        return propSj;
    }

    @Override
    public boolean calItemUnicodeNeedBaseDataConvert(String prop) {
        // True for a dotted path such as org.name. False for null, a single name, a leading dot,
        // or a path ending in .id such as org.id.
        return prop != null && prop.indexOf('.') > 0 && !prop.endsWith(".id");
    }
}
