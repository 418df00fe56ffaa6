/*
 * Stand-in for the platform's multi-language text: a map of language name (zh_CN, en_US ...) to
 * text. Its value is the text of the current language, else the Chinese one, else any.
 */
package kd.bos.dataentity.entity;

import java.util.HashMap;
import java.util.Map;

import kd.bos.lang.Lang;

public class LocaleString extends HashMap<String, String> implements ILocaleString {
    private static final long serialVersionUID = 1L;

    public LocaleString() {
    }

    /**
     * A text in the current language.
     */
    public LocaleString(String value) {
        put(Lang.get().name(), value);
    }

    public static LocaleString fromMap(Map<String, String> map) {
        LocaleString result = new LocaleString();
        if (map != null) {
            result.putAll(map);
        }
        return result;
    }

    @Override
    public String getLocaleValue() {
        String value = get(Lang.get().name());
        if (value == null) {
            value = get(Lang.zh_CN.name());
        }
        if (value == null && !isEmpty()) {
            value = values().iterator().next();
        }
        return value;
    }

    @Override
    public String toString() {
        return getLocaleValue();
    }
}
