/*
 * Validates phone and email input with regular expressions. Both methods return false for null
 * instead of throwing.
 */
package com.valbevan.insurance.utils;

import java.util.regex.Pattern;

/**
 * Input checks for the login and register forms.
 */
public class CommonDef {

    /**
     * An 11-digit mainland mobile number: 1, then 3-9, then 9 digits.
     */
    public static boolean isMobileNO(String mobiles) {
        // For example, 13812345678 passes, while 12812345678 fails on its second digit.
        return mobiles != null && Pattern.matches("^1[3-9]\\d{9}$", mobiles);
    }

    public static boolean isEmail(String email) {
        return email != null && Pattern.matches("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$", email);
    }
}
