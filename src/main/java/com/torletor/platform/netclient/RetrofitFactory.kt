/*
 * Builds the OkHttp client and Retrofit instance for the app's APIs. The header, body-error and
 * logging interceptors are created once per factory and shared by every client it builds. Each
 * getOkHttpClient call still makes a new client, so each buildRetrofit call gets its own.
 * Interceptors see the request in the order added: headers, body check, logging, then those from
 * the config.
 */
package com.torletor.platform.netclient

import com.torletor.platform.netclient.calladapter.ErrorsCallAdapterFactory
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitFactory(
    private val netClientConfig: NetClientConfig,
    sessionTokenDataSource: SessionTokenDataSource,
    tokenProvider: TokenProvider
) {

    private val requestHeaderInterceptor = RequestHeaderInterceptor(netClientConfig, tokenProvider)
    private val bodyErrorInterceptor = RestResponseBodyErrorInterceptor(sessionTokenDataSource)
    private val logging: HttpLoggingInterceptor = HttpLoggingInterceptor().apply {
        // BODY logs full requests and responses, including headers added earlier such as
        // SessionToken; NONE turns logging off.
        level = if (netClientConfig.isLoggingEnabled) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
    }

    fun getOkHttpClient(): OkHttpClient = OkHttpClient().newBuilder()
        .readTimeout(TIMEOUT_SECONDS.toLong(), TimeUnit.SECONDS)
        .writeTimeout(TIMEOUT_SECONDS.toLong(), TimeUnit.SECONDS)
        .connectTimeout(TIMEOUT_SECONDS.toLong(), TimeUnit.SECONDS)
        .addInterceptor(requestHeaderInterceptor)
        .addInterceptor(bodyErrorInterceptor)
        .addInterceptor(logging)
        .addInterceptors(netClientConfig.interceptors)
        .build()

    fun buildRetrofit(apiType: ApiType): Retrofit = Retrofit.Builder()
        .baseUrl(netClientConfig.serverName)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(ErrorsCallAdapterFactory(apiType))
        .client(getOkHttpClient())
        .build()

    private fun OkHttpClient.Builder.addInterceptors(
        interceptors: List<Interceptor>
    ): OkHttpClient.Builder {
        for (interceptor in interceptors) {
            addInterceptor(interceptor)
        }
        return this
    }

    private companion object {
        /**
         * The same value applies to read, write and connect timeouts.
         */
        const val TIMEOUT_SECONDS = 30
    }

}
