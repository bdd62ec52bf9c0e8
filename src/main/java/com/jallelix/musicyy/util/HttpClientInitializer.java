/*
 * Builds one OkHttpClient with a cookie jar stored in files and 10-second connect, read and write
 * timeouts, then hands it to RxHttp. It also turns on debug logging and a disk cache under the
 * app's external cache directory. It must run before RxHttp sends requests, because those requests
 * use the client set here.
 */
package com.jallelix.musicyy.util;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cahce.CacheMode;
import rxhttp.wrapper.cookie.CookieStore;
import rxhttp.wrapper.param.RxHttp;

public class HttpClientInitializer {

    public static void init(Application app) {
        File cookieDir = new File(app.getExternalCacheDir(), "RxHttpCookie");

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .cookieJar(new CookieStore(cookieDir))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
        RxHttp.init(okHttpClient);

        RxHttp.setDebug(true, true);

        // ONLY_NETWORK makes requests skip the cache unless a request chooses another mode, and
        // 100000L limits the cache size. A parameter named time is left out of cache keys, so
        // requests that differ only in it share an entry.
        RxHttpPlugins.setCache(new File(app.getExternalCacheDir(), "RxHttpCache"), 100000L, CacheMode.ONLY_NETWORK);
        RxHttpPlugins.setExcludeCacheKeys("time");
    }
}
