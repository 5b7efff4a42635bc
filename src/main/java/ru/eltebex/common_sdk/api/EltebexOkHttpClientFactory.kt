package ru.eltebex.common_sdk.api

import android.content.Context
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.OkHttpClient

/**
 * Builds the HTTP and socket client of the chat SDK, with a small disk cache in the app's cache
 * directory and pings that keep a socket open.
 */
class EltebexOkHttpClientFactory(private val appContext: Context) {
    fun createInstance(): OkHttpClient = OkHttpClient.Builder()
        .cache(sharedCache(appContext))
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .pingInterval(25, TimeUnit.SECONDS)
        .build()

    private companion object {
        @Volatile
        private var cache: Cache? = null

        private fun sharedCache(context: Context): Cache =
            cache ?: synchronized(this) {
                cache ?: Cache(File(context.cacheDir, "eltebex_http"), 10L * 1024 * 1024)
                    .also { cache = it }
            }
    }
}
