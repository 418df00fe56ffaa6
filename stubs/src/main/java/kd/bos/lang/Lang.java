/*
 * Stand-in for the platform's language enum: the languages the code compares with, and the
 * current language of the request (one per process here, zh_CN until a caller sets another).
 */
package kd.bos.lang;

public enum Lang {
    zh_CN, zh_TW, en_US;

    private static volatile Lang current = zh_CN;

    public static Lang get() {
        return current;
    }

    /**
     * Sets the current language, as the platform does for each request.
     */
    public static void set(Lang lang) {
        current = lang;
    }
}
