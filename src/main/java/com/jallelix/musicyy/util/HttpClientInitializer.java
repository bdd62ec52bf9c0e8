package com.jallelix.musicyy.util;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class HttpClientInitializer {

    static {
        new OkHttpClient.Builder().build();
    }

    /**
     * Call once at startup. Cookie and cache directories both sit under the app's external cache
     * dir, and connect, read and write timeouts are each 10 s.
     */
    public static void init(Application app) {
        File cacheDir = new File(app.getExternalCacheDir(), "RxHttpCookie");

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .cookieJar(new i.c.d.a(cacheDir))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
        i.c.e.c_2.a(okHttpClient);

        i.c.e.c_2.b(true, true);

        i.b_2.a(new File(app.getExternalCacheDir(), "RxHttpCache"), 100000L, i.c.b.b_2.ONLY_NETWORK);
        i.b_2.c("time");
    }
}
