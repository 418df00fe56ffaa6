/*
 * Converts a raw parameter or property value (a number, text or boolean) to the type a caller
 * needs.
 */
package kd.sit.sitbp.common.util.datatype;

public class BaseDataConverter {

    public static String toString(Object value) {
        return value == null ? null : value.toString();
    }

    public static <T> T convert(Object value, Class<T> clazz) {
        return convert(value, clazz, null);
    }

    /**
     * 转换为目标类型，空值或空串返回默认值
     */
    public static <T> T convert(Object value, Class<T> clazz, T defaultValue) {
        if (value == null || "".equals(value)) {
            return defaultValue;
        }
        // A value that already has the target type is returned as it is, without parsing, so a
        // Long or Boolean passes straight through.
        if (clazz.isInstance(value)) {
            return clazz.cast(value);
        }
        // The text is trimmed first, so " 42 " becomes 42L; a non-numeric string makes
        // Long.valueOf throw NumberFormatException.
        String text = value.toString().trim();
        Object result;
        if (clazz == Long.class) {
            // A Number is narrowed with longValue, so 3.9 becomes 3 and is not rounded.
            result = value instanceof Number ? ((Number) value).longValue() : Long.valueOf(text);
        } else if (clazz == Boolean.class) {
            // Only "true" in any case, or "1", gives true; "yes", "0" and any other text give
            // false.
            result = "true".equalsIgnoreCase(text) || "1".equals(text);
        } else {
            // Any type other than Long or Boolean throws, unless the value already has that type.
            throw new IllegalArgumentException("Unsupported type " + clazz.getName());
        }
        return clazz.cast(result);
    }
}
