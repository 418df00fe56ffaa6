/*
 * Matches a code (such as an operator or a bracket) in an expression's characters.
 */
package kd.sit.sitbp.common.util;

public class MatchUtil {

    /**
     * code在index处匹配时返回其后的位置，否则为0
     */
    public static int matchChars(char[] code, char[] chars, int index) {
        if (code == null || code.length == 0 || index + code.length > chars.length) {
            return 0;
        }
        for (int i = 0; i < code.length; i++) {
            if (chars[index + i] != code[i]) {
                return 0;
            }
        }
        return index + code.length;
    }
}
