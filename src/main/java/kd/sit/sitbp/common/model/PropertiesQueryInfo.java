/*
 * Describes which properties of one entity to query: either all of them, or a selected set held in
 * specialMap. The static special factories switch all off and register plain properties.
 * ignoreProp, subProp and addSubProp then refine entries fluently, and popSubProps lets a consumer
 * take entries out one at a time.
 */
package kd.sit.sitbp.common.model;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import kd.hr.hbp.common.util.concurrent.NullableConcurrentHashMap;

public class PropertiesQueryInfo implements Serializable {
    private static final long serialVersionUID = -6613101916719046510L;

    public PropertiesQueryInfo() {
    }

    public PropertiesQueryInfo(String entityName) {
        this.entityName = entityName;
    }

    public static PropertiesQueryInfo special(String entityName, String... props) {
        PropertiesQueryInfo info = new PropertiesQueryInfo(entityName);
        info.all = false;
        for (String prop : props){
            info.specialMap.put(prop,null);
        }
        return info;
    }

    public static PropertiesQueryInfo special(String entityName, Collection<String> props) {
        PropertiesQueryInfo info = new PropertiesQueryInfo(entityName);
        info.all = false;
        for (String prop : props){
            info.specialMap.put(prop,null);
        }
        return info;
    }

    private boolean all = true;

    private String entityName;

    /**
     * Each value is a rule for its key: null means the property is selected with no sub-property
     * list (from special), an empty list means it is ignored, and a non-empty list names its
     * sub-properties.
     */
    private Map<String,List<String>> specialMap = new NullableConcurrentHashMap(8,true);

    /**
     * Only adds ignore markers and leaves all unchanged, so on a default instance the ignored keys
     * sit alongside all=true.
     */
    public PropertiesQueryInfo ignoreProp(String... props) {
        for (String prop : props){
            specialMap.put(prop,Collections.emptyList());
        }
        return this;
    }

    public PropertiesQueryInfo subProp(String prop, String... subProps) {
        List<String> collect = Stream.of(subProps).filter(Objects::nonNull).collect(Collectors.toList());
        specialMap.put(prop,collect);
        return this;
    }

    public PropertiesQueryInfo addSubProp(String prop,String... subProps) {
        List<String> collect = Stream.of(subProps).filter(Objects::nonNull).collect(Collectors.toList());
        List<String> props = specialMap.get(prop);
        // Appends in place only to a non-empty list; a missing key, a null value or any empty
        // list, including an ignore marker, is replaced. For example, subProp("a","x") then
        // addSubProp("a","y") gives [x, y], while ignoreProp("a") then addSubProp("a","y") gives
        // [y].
        if (props != null && !Collections.emptyList().equals(props)){
            props.addAll(collect);
        }else {
            specialMap.put(prop,collect);
        }
        return this;
    }

    /**
     * Returns null both when the prop has no entry and when special registered it with a null
     * value.
     */
    public List<String> popSubProps(String prop) {
        return specialMap.remove(prop);
    }


    public boolean isAll() {
        return all;
    }

    public void setAll(boolean all) {
        this.all = all;
    }

    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public Map<String, List<String>> getSpecialMap() {
        return specialMap;
    }

    public void setSpecialMap(Map<String, List<String>> specialMap) {
        this.specialMap = specialMap;
    }

    public boolean isSubPropsEmpty(){
        return specialMap.isEmpty();
    }
}
