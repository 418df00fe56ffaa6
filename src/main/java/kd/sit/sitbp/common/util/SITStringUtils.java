/*
 * String helpers of this product.
 */
package kd.sit.sitbp.common.util;

public class SITStringUtils {

    /**
     * Only null and the zero-length string count as empty; "  " does not.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.isEmpty();
    }

    /**
     * Two nulls are equal; null and any string are not.
     */
    public static boolean equals(String str1, String str2) {
        return str1 == null ? str2 == null : str1.equals(str2);
    }
}
