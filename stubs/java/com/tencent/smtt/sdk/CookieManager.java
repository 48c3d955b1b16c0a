// Stand-in for the Tencent X5 web engine's com.tencent.smtt.sdk.CookieManager: hands the app's
// cookie calls on to the platform android.webkit.CookieManager.
package com.tencent.smtt.sdk;

public class CookieManager {

    private static CookieManager instance;

    private final android.webkit.CookieManager cookieManager;

    private CookieManager(android.webkit.CookieManager cookieManager) {
        this.cookieManager = cookieManager;
    }

    public static synchronized CookieManager getInstance() {
        if (instance == null) {
            instance = new CookieManager(android.webkit.CookieManager.getInstance());
        }
        return instance;
    }

    public void setAcceptCookie(boolean accept) {
        cookieManager.setAcceptCookie(accept);
    }

    public void setCookie(String url, String value) {
        cookieManager.setCookie(url, value);
    }

    public void removeAllCookies(ValueCallback<Boolean> callback) {
        cookieManager.removeAllCookies(callback == null ? null : callback::onReceiveValue);
    }

    @SuppressWarnings("deprecation")
    public void removeAllCookie() {
        cookieManager.removeAllCookie();
    }

    public void flush() {
        cookieManager.flush();
    }
}
