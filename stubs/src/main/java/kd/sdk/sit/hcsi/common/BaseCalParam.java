/*
 * Stand-in for the tax SDK's parameters of an insurance calculation that the host hands to the
 * calc-item resolvers: the names of the calc items and of the base fetch items, by item key.
 */
package kd.sdk.sit.hcsi.common;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class BaseCalParam implements Serializable {
    private static final long serialVersionUID = 1L;

    private Map<String, String> itemNameMap = new HashMap<>(16);

    private Map<String, Object> fetchItemNameMap = new HashMap<>(16);

    public Map<String, String> getItemNameMap() {
        return itemNameMap;
    }

    public Map<String, Object> getFetchItemNameMap() {
        return fetchItemNameMap;
    }
}
