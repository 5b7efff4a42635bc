/*
 * Builds one OkHttpClient when constructed and shares it with every Retrofit instance that create
 * returns. Interceptors are added in list order. A local environment gets long timeouts.
 */
package ru.lorrator.network.backend.client

import com.google.gson.Gson

import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import ru.lorrator.network.backend.ServerManager
import ru.lorrator.network.backend.TLSSocketFactory

class RetrofitFactory(private val serverManager: ServerManager, private val interceptors: List<Interceptor>) {

    private val okHttpClient: OkHttpClient

    init {
        val builder = TLSSocketFactory.clientWithSslSocketFactory
        interceptors.forEach(builder::addInterceptor)
        // The environment is checked only once, here. Calling switchServer later does not change
        // the timeouts of an existing factory.
        if (serverManager.getServerName().isLocal()) {
            builder.apply {
                // Local servers get 600 seconds for connect, write and read. Other environments
                // keep OkHttp's default timeouts.
                connectTimeout(600, TimeUnit.SECONDS)
                writeTimeout(600, TimeUnit.SECONDS)
                readTimeout(600, TimeUnit.SECONDS)
            }
        }
        okHttpClient = builder.build()
    }

    /**
     * Each call builds a new Retrofit on the shared client. If no Gson is passed, a plain new Gson
     * is used.
     */
    fun create(url: String, gson: Gson = Gson()): Retrofit = Retrofit.Builder()
        .baseUrl(url)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .client(okHttpClient)
        .build()
}
