/*
 * Works as an application interceptor on an OkHttp client. Every request passes through intercept,
 * which swaps in the rewritten address and then proceeds.
 */
package com.alvorio.dailyhoroscope.data.network;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The OkHttp side of the one server setting ({@link ServerAddress}): each request's address is
 * rewritten as Volley's are, keeping its path and query.
 */
public final class ServerAddressInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // parse returns null for text that is not a valid http or https address; the request then
        // goes out unchanged.
        HttpUrl url = HttpUrl.parse(ServerAddress.rewrite(request.url().toString()));
        return chain.proceed(url == null ? request : request.newBuilder().url(url).build());
    }

    /** A client that goes through the setting, for Retrofit builders that set none of their own. */
    public static OkHttpClient client() {
        // Each call builds a new client with its own connection pool.
        return new OkHttpClient.Builder().addInterceptor(new ServerAddressInterceptor()).build();
    }
}
