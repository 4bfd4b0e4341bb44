package com.jalvimex.cardriver.Utils;

import java.util.regex.Pattern;

public class RegexUtils {

    /** Mainland mobile number: 11 digits starting with 13-19. */
    public static boolean isMobilePhoneNumber(String phone) {
        return Pattern.matches("1[3-9]\\d{9}", phone);
    }
}
