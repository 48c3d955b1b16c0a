/*
 * Supplies the fixed Authorization token; parse always returns the same string.
 */
package com.valbevan.insurance.utils;

/**
 * The Authorization header value sent with every API call.
 */
public class InsService {

    private static final String APP_TOKEN = "ValbevanApp-Android";

    public static String parse() {
        return APP_TOKEN;
    }
}
