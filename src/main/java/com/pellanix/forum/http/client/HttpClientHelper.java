/*
 * Builds one shared OkHttpClient on first use, with 15-second connect, read and write timeouts,
 * and returns that same instance afterwards.
 */
package com.pellanix.forum.http.client;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The one HTTP client of the forum API.
 */
public class HttpClientHelper {

    private static OkHttpClient client;

    /**
     * Synchronized so two threads calling at once cannot each build their own client.
     */
    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }
}
