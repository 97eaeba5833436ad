/*
 * Rewrites one request address at a time. Volley's HurlStack calls rewriteUrl, and
 * ServerAddressInterceptor calls rewrite directly.
 */
package com.alvorio.dailyhoroscope.data.network;

import com.android.volley.toolbox.HurlStack;

/**
 * The one setting that points every server address of the app at another server: the system
 * property {@code app.server} (for example {@code http://127.0.0.1:8099}). When it is set, a
 * request keeps its path and query and goes to that server instead of the host in the code.
 */
public final class ServerAddress implements HurlStack.UrlRewriter {
    public static final String PROPERTY = "app.server";

    @Override
    public String rewriteUrl(String originalUrl) {
        return rewrite(originalUrl);
    }

    public static String rewrite(String url) {
        // Read on every call, so a change to the property applies to the next request.
        String server = System.getProperty(PROPERTY);
        if (server == null || server.isEmpty() || url == null) {
            return url;
        }
        int scheme = url.indexOf("://");
        // An address with no scheme separator is returned unchanged.
        if (scheme < 0) {
            return url;
        }
        int path = url.indexOf('/', scheme + 3);
        return server + (path < 0 ? "/" : url.substring(path));
    }
}
