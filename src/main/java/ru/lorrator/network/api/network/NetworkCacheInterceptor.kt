package ru.lorrator.network.api.network

import java.util.concurrent.TimeUnit

import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * The default unit is seconds, so maxAge 10 caches responses for 10 seconds.
 */
class NetworkCacheInterceptor(private val maxAge: Int, private val timeUnit: TimeUnit = TimeUnit.SECONDS) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val cacheControl = CacheControl.Builder().maxAge(maxAge, timeUnit).build()
        // The response headers are replaced, overriding the server's directives so the response is
        // cached for maxAge.
        val response = chain.proceed(request)
        return response.newBuilder()
                .removeHeader("Pragma")
                .removeHeader("Cache-Control")
                .header("Cache-Control", cacheControl.toString())
                .build()
    }
}
