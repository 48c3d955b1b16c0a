/*
 * Builds the one OkHttp client that every OkGo request in the app shares, and starts Fresco once
 * per process before any screen runs.
 */
package com.valbevan.insurance;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.SPCookieStore;

import okhttp3.OkHttpClient;

/**
 * Sets up what the screens take for granted: OkGo's client (a cookie jar the login screens read the
 * session cookie from, kept across restarts, and the server setting) and Fresco for the
 * SimpleDraweeViews.
 */
public class InsuranceApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // ServerSetting is an application interceptor, so it rewrites the URL before OkHttp
        // applies cookies. The cookie jar therefore stores and sends cookies for the rewritten
        // host.
        OkHttpClient client = new OkHttpClient.Builder()
                .cookieJar(new CookieJarImpl(new SPCookieStore(this)))
                .addInterceptor(new ServerSetting())
                .build();
        OkGo.getInstance().init(this).setOkHttpClient(client);
        Fresco.initialize(this);
    }
}
