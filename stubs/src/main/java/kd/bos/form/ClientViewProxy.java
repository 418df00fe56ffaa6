/*
 * Stand-in for the platform's proxy of the client side of a form: the meta state the client
 * holds per control key.
 */
package kd.bos.form;

import java.util.HashMap;
import java.util.Map;

public class ClientViewProxy {

    private final Map<String, Map<String, Object>> controlMetaStates = new HashMap<>();

    public Map<String, Object> getControlMetaState(String key) {
        return controlMetaStates.get(key);
    }

    public void setControlMetaState(String key, Map<String, Object> state) {
        controlMetaStates.put(key, state);
    }
}
