// Stand-in for OkGo 3 (com.lzy.okgo), not served by any registry here: the base of StringCallback and
// FileCallback. convertResponse runs on OkHttp's thread; onSuccess/onError on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

/**
 * OkGo's onStart, onFinish, onCacheSuccess and progress callbacks do not exist here, so overrides
 * of them are never called.
 */
public abstract class AbsCallback<T> {

    /** Turns a successful OkHttp response into the body handed to onSuccess. */
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public abstract void onSuccess(Response<T> response);

    /** Network failure, HTTP status outside 2xx, or a failed conversion. */
    public void onError(Response<T> response) {
    }
}
