/*
 * Stand-in for the platform's resource manager. No language packs are loaded here, so a text is
 * its default (Chinese) text, with {0}, {1} ... replaced by the given arguments.
 */
package kd.bos.dataentity.resource;

import kd.bos.dataentity.entity.LocaleString;

public class ResManager {

    public static String loadKDString(String description, String resourceID, String systemType, Object... args) {
        if (description == null || args == null) {
            return description;
        }
        String result = description;
        for (int i = 0; i < args.length; i++) {
            result = result.replace("{" + i + "}", String.valueOf(args[i]));
        }
        return result;
    }

    public static LocaleString getLocaleString(String description, String resourceID, String systemType) {
        return new LocaleString(description);
    }
}
