// Stand-in for OkGo 3 (com.lzy.okgo), not served by any registry here: the cookie store that
// survives a restart of the app. It keeps the cookies as MemoryCookieStore does and writes each
// host's cookies, in Set-Cookie form, to SharedPreferences, from which a new store reads them back.
package com.lzy.okgo.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class SPCookieStore extends MemoryCookieStore {

    private final SharedPreferences preferences;

    public SPCookieStore(Context context) {
        preferences = context.getSharedPreferences("okgo_cookie", Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            HttpUrl url = HttpUrl.parse("http://" + entry.getKey() + "/");
            List<Cookie> restored = new ArrayList<>();
            for (String line : ((String) entry.getValue()).split("\n")) {
                Cookie cookie = Cookie.parse(url, line);
                if (cookie != null) {
                    restored.add(cookie);
                }
            }
            super.saveCookie(url, restored);
        }
    }

    @Override
    public synchronized void saveCookie(HttpUrl url, List<Cookie> newCookies) {
        super.saveCookie(url, newCookies);
        StringBuilder lines = new StringBuilder();
        for (Cookie cookie : cookies.get(url.host())) {
            lines.append(cookie).append('\n');
        }
        // Cookies are saved as Set-Cookie lines, one entry per host. OkGo's SPCookieStore stores
        // serialized cookies under separate keys, so neither store reads the other's data.
        preferences.edit().putString(url.host(), lines.toString()).apply();
    }
}
