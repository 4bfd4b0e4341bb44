/*
 * Null-safe emptiness check: null and zero-length text both count as empty, but whitespace-only
 * text does not.
 */
package com.jalvimex.cardriver.Utils;

public class StringUtil {
        public static boolean isEmpty(CharSequence str) {
                if (null == str || str.length() == 0) {
                        return true;
                } else {
                        return false;
                }
        }
}
