// Stand-in for OkGo 3 (com.lzy.okgo), not served by any registry here: what a callback receives; the app
// reads body() (the converted body on success, null on error).
package com.lzy.okgo.model;

/**
 * This holds only the body. OkGo's Response also gives the status code, the headers and the error
 * through getException().
 */
public final class Response<T> {

    private final T body;

    private Response(T body) {
        this.body = body;
    }

    public static <T> Response<T> success(T body) {
        return new Response<>(body);
    }

    public static <T> Response<T> error() {
        return new Response<>(null);
    }

    public T body() {
        return body;
    }
}
