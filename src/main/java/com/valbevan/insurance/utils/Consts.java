/*
 * Holds process-wide constants and mutable statics that screens read and write directly, with no
 * locking or persistence. The mutable values return to their initial ones whenever the process
 * restarts.
 */
package com.valbevan.insurance.utils;

import android.os.Environment;

/**
 * Values shared across screens. The booleans start false, the strings start non-null, so callers
 * that call length() or pass them as header values work before anything is assigned.
 */
public class Consts {

    /**
     * The single DES key (8 bytes) for Util.EncryptAsDoNet / DecryptDoNet. The stand-in server
     * uses the same value.
     */
    public static final String DES_KEY = "CHANGEME";

    /**
     * The app's WeChat AppID and merchant (partner) id, for sharing and WeChat Pay. The stand-in
     * server signs payments with the same values.
     */
    public static final String WX_APP_ID = "WX_APP_ID_PLACEHOLDER";
    public static final String WX_PARTNER_ID = "WX_PARTNER_ID_PLACEHOLDER";

    /**
     * Site login pages, lower case: callers lower-case a link before comparing it. ZM_LOGIN is
     * matched exactly; ZM_LOGIN_RE is the prefix of a login link carrying the page to return to
     * (URL-encoded after the prefix); ZM_LOGIN_HOME is the login link that returns to the home
     * page, and it starts with ZM_LOGIN_RE.
     */
    public static final String ZM_LOGIN = "https://m.insurer.example/login";
    /**
     * A link with any returnurl value starts with ZM_LOGIN_RE but never equals ZM_LOGIN. Because
     * of that, the exact check and the prefix check cannot both match one link.
     */
    public static final String ZM_LOGIN_RE = "https://m.insurer.example/login?returnurl=";
    /**
     * Concatenation gives the prefix followed by "%2f", the encoded "/", in lower case so it
     * matches lower-cased links. A startsWith(ZM_LOGIN_RE) check also matches it.
     */
    public static final String ZM_LOGIN_HOME = ZM_LOGIN_RE + "%2f";

    /**
     * Sent as User-Agent on the login, register and identity calls.
     */
    public static String HTTP_USER_AGENT = "ValbevanApp/Android/appversion_54";

    /**
     * Downloads go under APP_ROOT_PATH + "/downlaod/".
     */
    public static String APP_ROOT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/valbevan";

    /**
     * True once one-tap login is usable on this device (LoginActivity sets it).
     */
    public static boolean SIM_ISOK = false;

    /**
     * The order key of the last payment, read back by WXPayEntryActivity.
     */
    public static String ORDER_NUMBER = "";

    /**
     * The suggested search word; empty until a screen sets it.
     */
    public static String SEARCH_KEY = "";

    /**
     * Total number of lines the last LineFlowLayout laid out; 0 when none.
     */
    public static int LINE_SUM = 0;

    /**
     * Non-final static flags shared across screens. Nothing saves them, so every one is false
     * again after the process restarts.
     */
    public static boolean RESH_HOT = false;
    public static boolean RESH_BAN = false;

    public static boolean RE_SERVICE = false;
    public static boolean RE_SHOP = false;
    public static boolean SEND_SERVICE = false;
    public static boolean SEND_SHOP = false;

    public static boolean SHOW_CARD = false;
}
