/*
 * String checks.
 */
package com.norvabex.sspsdk.component.webview;

public final class TextUtil {

    private TextUtil() {

    }

    /**
     * @return true where the string is null or empty
     */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
