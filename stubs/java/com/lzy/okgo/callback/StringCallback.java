// Stand-in for OkGo 3 (com.lzy.okgo), not served by any registry here: hands the response body on as text
// (charset from Content-Type, UTF-8 when none is given).
package com.lzy.okgo.callback;

import okhttp3.ResponseBody;

public abstract class StringCallback extends AbsCallback<String> {

    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        return body == null ? null : body.string();
    }
}
