/*
 * Builds and holds the shared OkHttp clients, the Gson instance and the Retrofit RestAPI service.
 * Call init first, because both clients are lazy and read cache, serverManager and interceptors
 * only once, when first accessed. buildClient puts the timeouts, the interceptors, the optional
 * response cache, the longer timeouts of the Local environment and TLS into one OkHttpClient.
 * createRetrofitService joins a client with GSON and an RxJava call adapter, and
 * buildRetrofitService keeps one non-caching service for reuse. getCache supplies the disk cache
 * that init receives.
 */
package ru.lorrator.network.api.network

import android.content.Context

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import java.io.File
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.util.Arrays
import java.util.concurrent.TimeUnit

import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol

import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

import ru.lorrator.network.backend.ServerManager
import ru.lorrator.network.backend.TLSSocketFactory
import ru.lorrator.settings.SettingsManager

import timber.log.Timber

object RestAPIBuilder {

    private var retrofitService: RestAPI? = null

    private var serverManager: ServerManager? = null

    private var interceptors: List<Interceptor>? = null

    var cache: Cache? = null

    /**
     * A null cache is accepted. Then clientWithCache rewrites headers but stores nothing.
     */
    fun init(cache: Cache?, serverManager: ServerManager, interceptors: List<Interceptor>) {
        this.cache = cache
        this.serverManager = serverManager
        this.interceptors = interceptors
    }

    val client: OkHttpClient by lazy {
        buildClient(null)
    }

    /**
     * Responses through this client may be cached for 10 seconds, since NetworkCacheInterceptor
     * defaults to seconds.
     */
    val clientWithCache: OkHttpClient by lazy {
        buildClient(NetworkCacheInterceptor(10))
    }

    fun buildClient(interceptor: NetworkCacheInterceptor?): OkHttpClient {

        val builder = OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .protocols(listOf(Protocol.HTTP_1_1))

        // Application interceptors run in list order, before the network cache interceptor.
        interceptors?.forEach {
            builder.addInterceptor(it)
        }

        if (interceptor != null) {
            builder.addNetworkInterceptor(interceptor)

            // The disk cache is attached only to clients given an interceptor, so client never
            // caches.
            cache?.let { builder.cache(it) }
        }

        // The Local environment raises all three timeouts to 600 seconds, overriding the values
        // set above.
        when (serverManager?.getServerName()) {
            ServerManager.ServerEnvironment.Local -> {
                builder.connectTimeout(600, TimeUnit.SECONDS)
                builder.writeTimeout(600, TimeUnit.SECONDS)
                builder.readTimeout(600, TimeUnit.SECONDS)
            }
            else -> { }
        }

        try {
            val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            // A null KeyStore makes the factory use the platform's default trusted certificates.
            trustManagerFactory.init(null as KeyStore?)
            val trustManagers = trustManagerFactory.trustManagers
            // Only the three caught exception types are logged and skipped. This
            // IllegalStateException, like any other exception, propagates out of buildClient.
            if (trustManagers.size != 1 || trustManagers[0] !is X509TrustManager) {
                throw IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers))
            }
            val trustManager = trustManagers[0] as X509TrustManager
            builder.sslSocketFactory(TLSSocketFactory(), trustManager)
        } catch (ex: NoSuchAlgorithmException) {
            Timber.e(ex)
        } catch (ex: KeyStoreException) {
            Timber.e(ex)
        } catch (ex: KeyManagementException) {
            Timber.e(ex)
        }

        return builder.build()
    }

    /**
     * Dates are read and written as year-month-day only, with no time part.
     */
    val GSON: Gson by lazy {
        GsonBuilder()
                .setExclusionStrategies(object : ExclusionStrategy {

                    override fun shouldSkipField(f: FieldAttributes): Boolean {
                        return f.declaringClass == Any::class.java
                    }

                    override fun shouldSkipClass(clazz: Class<*>?): Boolean {

                        return false
                    }

                })
                .setDateFormat("yyyy-MM-dd")
                .create()
    }

    @JvmStatic
    fun buildRetrofitService(): RestAPI {

        // The service is created once, without cache, and reused on later calls.
        if (retrofitService == null)
            retrofitService = createRetrofitService(false)

        return retrofitService!!

    }

    /**
     * Each call builds a new Retrofit instance. Passing true routes requests through
     * clientWithCache.
     */
    fun createRetrofitService(cache: Boolean): RestAPI {

        val retrofit = Retrofit.Builder()
                .baseUrl(SettingsManager.getString("server_url", serverManager?.getURL()))
                .addConverterFactory(GsonConverterFactory.create(GSON))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(if (cache) clientWithCache else client)
                .build()

        return retrofit.create(RestAPI::class.java)

    }
}

fun getCache(context: Context): Cache? {
    try {

        // 10 × 1024 × 1024 = 10,485,760 bytes, kept in the app cache directory under http-cache.
        val cacheSize = 10 * 1024 * 1024L

        return Cache(File(context.cacheDir, "http-cache"), cacheSize)

    } catch (error: Exception) {
        Timber.e(error)
    }

    // Reached only when creating the cache failed; init accepts this null.
    return null
}
