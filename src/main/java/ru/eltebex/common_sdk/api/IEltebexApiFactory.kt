/*
 * Caches one Retrofit service per pair of base URL and interface. Each service gets its own OkHttp
 * client from the factory, and those clients share one disk cache.
 */
package ru.eltebex.common_sdk.api

import com.google.gson.Gson
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit services of the SDK, one per base URL and interface.
 */
interface IEltebexApiFactory {
    fun <API> getInstance(baseUrl: String, apiClass: Class<API>): API
}

class EltebexApiFactory(
    private val gson: Gson,
    private val okHttpClientFactory: EltebexOkHttpClientFactory
) : IEltebexApiFactory {

    /**
     * A repeated call with the same URL and class returns the first instance.
     */
    private val instances = mutableMapOf<Pair<String, Class<*>>, Any>()

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    override fun <API> getInstance(baseUrl: String, apiClass: Class<API>): API =
        instances.getOrPut(baseUrl to apiClass) {
            Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClientFactory.createInstance())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(apiClass) as Any
        } as API
}
