package com.jalvimex.cardriver.Utils;

import java.math.BigDecimal;

public class BigDecimalUtils {

    /**
     * Compares two version names segment by segment ("1.0.10" > "1.0.9"); negative when a is
     * older than b, 0 when equal, positive when newer.
     */
    public static int subs(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = new BigDecimal(i < x.length ? x[i] : "0").compareTo(new BigDecimal(i < y.length ? y[i] : "0"));
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }
}
