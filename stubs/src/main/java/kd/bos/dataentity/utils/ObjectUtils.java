/*
 * Stand-in for the platform's object helpers.
 */
package kd.bos.dataentity.utils;

import java.util.Objects;

public class ObjectUtils {

    /**
     * Null or a zero number counts as empty.
     */
    public static boolean isEmpty(Object obj) {
        return obj == null || obj instanceof Number && ((Number) obj).doubleValue() == 0;
    }

    public static boolean nullSafeEquals(Object o1, Object o2) {
        return Objects.equals(o1, o2);
    }
}
