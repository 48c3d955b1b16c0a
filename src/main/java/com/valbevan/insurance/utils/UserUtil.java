/*
 * Static accessors that keep user session values in the "User" group of PreferencesUtil, each
 * save/get pair sharing one key string and each read passing a fallback ("" for strings, true for
 * FirstLoad). Login state is not stored on its own but derived from the saved userName and
 * password, and setOut ends a session by overwriting the session keys with "" and raising the
 * shared Consts.SHOW_CARD flag.
 */
package com.valbevan.insurance.utils;

import android.content.Context;

public class UserUtil {
    public static void saveUserName(Context context, String value) {
        PreferencesUtil.getInstance(context).setStringValue("User", "userName", value);
    }

    /**
     * Passes "" as the fallback for a missing key, and isLogin calls trim() on whatever comes
     * back.
     */
    public static String getUserName(Context context) {
        return PreferencesUtil.getInstance(context).getStringValue("User", "userName", "");
    }

    /**
     * Key strings are case-sensitive and mixed here ("UserID" next to "userName"), so a save and
     * its get must use exactly the same spelling.
     */
    public static void saveUserID(Context context, String value) {
        PreferencesUtil.getInstance(context).setStringValue("User", "UserID", value);
    }

    public static String getUserID(Context context) {
        return PreferencesUtil.getInstance(context).getStringValue("User", "UserID", "");
    }

    public static void savePassword(Context context, String value) {
        PreferencesUtil.getInstance(context).setStringValue("User", "password", value);
    }

    public static String getPassword(Context context) {
        return PreferencesUtil.getInstance(context).getStringValue("User", "password", "");
    }

    /**
     * The fallback is true, so until setFirstLoad(context, false) has been stored this reports a
     * first load.
     */
    public static boolean isFirstLoad(Context context) {
        return PreferencesUtil.getInstance(context).getBooleanValue("User", "FirstLoad", true);
    }

    public static void setFirstLoad(Context context, boolean firstLoad) {
        PreferencesUtil.getInstance(context).setBooleanValue("User", "FirstLoad", firstLoad);
    }

    /**
     * Both values must hold a non-whitespace character; for example userName "bob" with password "
     * " gives false, as does any state right after setOut.
     */
    public static boolean isLogin(Context context) {
        if (!getUserName(context).trim().isEmpty() && !getPassword(context).trim().isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * Overwrites six keys with "" rather than removing them, and leaves Search, time, App1st,
     * IndexData, AdsDate and FirstLoad as they were.
     */
    public static void setOut(Context context) {
        saveUserName(context, "");
        saveUser(context, "");
        savePassword(context, "");
        saveCookie(context, "");
        saveUserID(context, "");
        saveContinueDate(context, "");
        // SHOW_CARD is a static flag on Consts, so the change is seen by every reader in this
        // process but is not saved with the preferences.
        Consts.SHOW_CARD = true;
    }

    /**
     * "user" is a separate key from "userName"; Util.getEncryptUsername encrypts this value, not
     * the userName one.
     */
    public static void saveUser(Context context, String value) {
        PreferencesUtil.getInstance(context).setStringValue("User", "user", value);
    }

    public static String getUser(Context context) {
        return PreferencesUtil.getInstance(context).getStringValue("User", "user", "");
    }

    public static void saveSearch(Context context, String value) {
        PreferencesUtil.getInstance(context).setStringValue("User", "Search", value);
    }

    public static String getSearch(Context context) {
        return PreferencesUtil.getInstance(context).getStringValue("User", "Search", "");
    }

    public static void saveTime(Context context, String value) {
        PreferencesUtil.getInstance(context).setStringValue("User", "time", value);
    }

    public static String getTime(Context context) {
        return PreferencesUtil.getInstance(context).getStringValue("User", "time", "");
    }

    public static void saveCookie(Context context, String value) {
        PreferencesUtil.getInstance(context).setStringValue("User", "cookie", value);
    }

    public static String getCookie(Context context) {
        return PreferencesUtil.getInstance(context).getStringValue("User", "cookie", "");
    }

    public static void saveApp1st(Context context, String value) {
        PreferencesUtil.getInstance(context).setStringValue("User", "App1st", value);
    }

    public static String getApp1st(Context context) {
        return PreferencesUtil.getInstance(context).getStringValue("User", "App1st", "");
    }

    public static void saveIndexData(Context context, String value) {
        PreferencesUtil.getInstance(context).setStringValue("User", "IndexData", value);
    }

    public static String getIndexData(Context context) {
        return PreferencesUtil.getInstance(context).getStringValue("User", "IndexData", "");
    }

    public static void saveContinueDate(Context context, String value) {
        PreferencesUtil.getInstance(context).setStringValue("User", "ContinueDate", value);
    }

    public static String getContinueDate(Context context) {
        return PreferencesUtil.getInstance(context).getStringValue("User", "ContinueDate", "");
    }

    public static void saveAdsDate(Context context, String value) {
        PreferencesUtil.getInstance(context).setStringValue("User", "AdsDate", value);
    }

    public static String getAdsDate(Context context) {
        return PreferencesUtil.getInstance(context).getStringValue("User", "AdsDate", "");
    }
}
