// Stand-in for OkGo 3 (com.lzy.okgo), not served by any registry here: the part GetRequest and PostRequest
// share. The app chains tag, headers and params, then execute(callback): the call runs on OkGo's
// OkHttpClient and the callback hears of it on the main thread (a cancelled call reports nothing).
package com.lzy.okgo.request;

import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {

    private static final String TAG = "OkGo";

    protected final String url;
    protected Object tag;
    protected final Map<String, String> headers = new LinkedHashMap<>();
    protected final Map<String, String> params = new LinkedHashMap<>();

    protected Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** Sets a header; a second value for the same name replaces the first. */
    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    /** Adds a parameter (query for GET, form field for POST); the same key again replaces it. */
    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    public R params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    /** Builds the OkHttp request, with the headers and tag already set on the builder. */
    protected abstract okhttp3.Request generateRequest(okhttp3.Request.Builder builder);

    public void execute(final AbsCallback<T> callback) {
        final OkGo okGo = OkGo.getInstance();
        okhttp3.Request request;
        try {
            okhttp3.Request.Builder builder = new okhttp3.Request.Builder().tag(tag);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
            request = generateRequest(builder);
        } catch (final RuntimeException e) {
            okGo.getDelivery().post(new Runnable() {
                @Override
                public void run() {
                    Log.w(TAG, "bad request " + url, e);
                    callback.onError(Response.<T>error());
                }
            });
            return;
        }
        final Call call = okGo.getOkHttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, final IOException e) {
                fail(call, callback, e);
            }

            @Override
            public void onResponse(Call c, okhttp3.Response rawResponse) {
                try {
                    // Any status outside 2xx goes to onError here. OkGo 3 reports only 404 and
                    // codes of 500 or more as errors; other codes, such as 401, pass through
                    // convertResponse to onSuccess.
                    if (!rawResponse.isSuccessful()) {
                        fail(call, callback, new IOException("HTTP " + rawResponse.code() + " " + rawResponse.message()));
                        return;
                    }
                    T body = callback.convertResponse(rawResponse);
                    deliver(call, callback, Response.success(body), true);
                } catch (Throwable e) {
                    fail(call, callback, e);
                } finally {
                    rawResponse.close();
                }
            }
        });
    }

    private void fail(Call call, AbsCallback<T> callback, Throwable e) {
        if (!call.isCanceled()) {
            Log.w(TAG, call.request().method() + " " + call.request().url() + " failed", e);
        }
        deliver(call, callback, Response.<T>error(), false);
    }

    private static <T> void deliver(final Call call, final AbsCallback<T> callback,
                                    final Response<T> response, final boolean success) {
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                if (call.isCanceled()) {
                    return;
                }
                if (success) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
            }
        });
    }
}
