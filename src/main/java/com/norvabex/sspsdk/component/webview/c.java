/*
 * String checks.
 */
package com.norvabex.sspsdk.component.webview;

public final class c {

    private c() {

    }

    /**
     * @return true where the string is null or empty
     */
    public static boolean d(String s) {
        return s == null || s.length() == 0;
    }
}
