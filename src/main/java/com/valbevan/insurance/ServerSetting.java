/*
 * Sends requests to a base URL read from a system property, but only for hosts in a fixed set. Any
 * other request passes through untouched, and so does every request while the property is unset or
 * cannot be parsed.
 */
package com.valbevan.insurance;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The server setting: when the system property {@code insurer.server} holds a base URL (e.g.
 * http://127.0.0.1:8090), every request for one of the hosts the app names goes to that base
 * instead, path and query kept. Unset, URLs are used as written.
 */
public class ServerSetting implements Interceptor {

    public static final String PROPERTY = "insurer.server";

    /**
     * Hosts are matched by exact equality, so a host not spelled out here, another subdomain
     * included, is never rewritten.
     */
    private static final Set<String> HOSTS = new HashSet<>(Arrays.asList(
            "interface.insurer.example", "api.insurer.example", "m.insurer.example", "service.insurer.example",
            "kf.insurer.example", "policy.insurer.example", "policy2016.insurer.example", "images.insurer.example",
            "interface.broker.example", "m.broker.example", "service.broker.example", "images.broker.example",
            "m.portal.example", "m.mall.example", "images.brand.example",
            "interface.valbevan.cn", "m.valbevan.cn", "service.valbevan.cn",
            "203.0.113.10", "203.0.113.74"));

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The property is read on every request, so changing it takes effect on the next call
        // without rebuilding the client.
        HttpUrl base = base();
        if (base == null || !HOSTS.contains(request.url().host())) {
            return chain.proceed(request);
        }
        String prefix = base.encodedPath().endsWith("/")
                ? base.encodedPath().substring(0, base.encodedPath().length() - 1) : base.encodedPath();
        HttpUrl url = request.url().newBuilder()
                .scheme(base.scheme())
                .host(base.host())
                .port(base.port())
                .encodedPath(prefix + request.url().encodedPath())
                .build();
        return chain.proceed(request.newBuilder().url(url).build());
    }

    /** The base URL of the setting, or null when it is unset or not a URL. */
    public static HttpUrl base() {
        String value = System.getProperty(PROPERTY);
        // Surrounding spaces are trimmed. HttpUrl.parse returns null for text that is not an http
        // or https URL, and intercept treats that null like an unset property.
        return value == null || value.trim().isEmpty() ? null : HttpUrl.parse(value.trim());
    }
}
