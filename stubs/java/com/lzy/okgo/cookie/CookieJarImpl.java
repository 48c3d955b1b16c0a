// Stand-in for OkGo 3 (com.lzy.okgo), not served by any registry here: the OkHttp cookie jar OkGo's client
// uses; it keeps cookies in its store, which the app reads through getCookieStore().getAllCookie().
package com.lzy.okgo.cookie;

import com.lzy.okgo.cookie.store.MemoryCookieStore;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class CookieJarImpl implements CookieJar {

    private final MemoryCookieStore cookieStore;

    /**
     * This takes only a MemoryCookieStore or a subclass of it. OkGo's constructor accepts any
     * CookieStore, such as DBCookieStore.
     */
    public CookieJarImpl(MemoryCookieStore cookieStore) {
        if (cookieStore == null) {
            throw new IllegalArgumentException("cookieStore can not be null");
        }
        this.cookieStore = cookieStore;
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        cookieStore.saveCookie(url, cookies);
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        return cookieStore.loadCookie(url);
    }

    public MemoryCookieStore getCookieStore() {
        return cookieStore;
    }
}
