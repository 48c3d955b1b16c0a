/*
 * Declares one Retrofit GET that streams a response body from the given URL and sends the
 * caller-built Range header unchanged.
 */
package com.valbevan.insurance.common;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {

    @Streaming
    @GET
    Observable<ResponseBody> executeDownload(@Header("Range") String range, @Url String url);
}
