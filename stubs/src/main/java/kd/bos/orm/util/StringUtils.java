/*
 * Stand-in for the platform's string helpers of its data layer.
 */
package kd.bos.orm.util;

public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.isEmpty();
    }
}
