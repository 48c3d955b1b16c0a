// Stand-in for OkGo 3 (com.lzy.okgo), not served by any registry here: the entry point the app calls,
// OkGo.get/post (also called on the instance), getInstance().init(Application).setOkHttpClient(client),
// cancelAll, cancelTag and getCookieJar(). Requests run on OkHttp; callbacks come back on the main thread.
package com.lzy.okgo;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.MemoryCookieStore;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.CookieJar;
import okhttp3.OkHttpClient;

public class OkGo {

    private static OkGo instance;

    private final Handler delivery = new Handler(Looper.getMainLooper());
    private Application context;
    private OkHttpClient okHttpClient;

    private OkGo() {
    }

    public static synchronized OkGo getInstance() {
        if (instance == null) {
            instance = new OkGo();
        }
        return instance;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public OkGo init(Application app) {
        context = app;
        return this;
    }

    /**
     * Uses the given client for every request. A client without a cookie jar gets a
     * CookieJarImpl over a MemoryCookieStore, so the session cookies can be read back.
     */
    public OkGo setOkHttpClient(OkHttpClient client) {
        // A client without a cookie jar is rebuilt here with a CookieJarImpl over a
        // MemoryCookieStore. OkGo keeps the client exactly as it is given.
        if (client.cookieJar() == CookieJar.NO_COOKIES) {
            client = client.newBuilder().cookieJar(new CookieJarImpl(new MemoryCookieStore())).build();
        }
        okHttpClient = client;
        return this;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .cookieJar(new CookieJarImpl(new MemoryCookieStore()))
                    .build();
        }
        return okHttpClient;
    }

    public CookieJarImpl getCookieJar() {
        CookieJar jar = getOkHttpClient().cookieJar();
        if (!(jar instanceof CookieJarImpl)) {
            // A jar of another type fails here with IllegalStateException. OkGo casts the jar
            // directly, so it fails with ClassCastException instead.
            throw new IllegalStateException("the OkHttpClient handed to OkGo has a cookie jar that is not a CookieJarImpl");
        }
        return (CookieJarImpl) jar;
    }

    public Handler getDelivery() {
        return delivery;
    }

    /** Cancels the queued and running calls whose tag equals the given one. */
    public void cancelTag(Object tag) {
        if (tag == null) {
            return;
        }
        for (Call call : getOkHttpClient().dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : getOkHttpClient().dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    public void cancelAll() {
        for (Call call : getOkHttpClient().dispatcher().queuedCalls()) {
            call.cancel();
        }
        for (Call call : getOkHttpClient().dispatcher().runningCalls()) {
            call.cancel();
        }
    }
}
