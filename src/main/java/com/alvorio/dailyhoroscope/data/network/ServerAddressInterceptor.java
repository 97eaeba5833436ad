package com.alvorio.dailyhoroscope.data.network;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * OkHttp's side of {@link ServerAddress}: each request goes to the address that
 * {@link ServerAddress#rewrite(String)} gives for it (unchanged unless {@code app.server} is set).
 */
public final class ServerAddressInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        String url = chain.request().url().toString();
        String rewritten = ServerAddress.rewrite(url);
        if (rewritten.equals(url)) {
            return chain.proceed(chain.request());
        }
        return chain.proceed(chain.request().newBuilder().url(HttpUrl.get(rewritten)).build());
    }
}
