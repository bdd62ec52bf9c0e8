/*
 * Application subclass that stores itself in a static field, so code without a Context can reach
 * it, and configures the HTTP client once per process start.
 */
package com.jallelix.musicyy

import android.app.Application
import com.jallelix.musicyy.util.HttpClientInitializer
import java.io.File

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        HttpClientInitializer.init(this)
    }

    /**
     * 图片保存目录。MainActivity 启动时创建它。
     */
    fun getCachePath(): String = File(externalCacheDir ?: cacheDir, "images").absolutePath

    companion object {
        /**
         * Set first in onCreate; calling getContext() before that throws, because the lateinit
         * field is still unset.
         */
        private lateinit var instance: App

        @JvmStatic
        fun getContext(): App = instance
    }
}
