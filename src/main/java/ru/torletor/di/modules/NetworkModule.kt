/*
 * Dagger module that builds the networking stack: interceptors, a Retrofit factory, two Retrofit
 * instances for the same server URL, and the API interfaces created from them. It also provides
 * the net client config and the session token hooks. The JSON-RPC Retrofit feeds LentaApi, and the
 * old REST Retrofit, which has its own Gson, feeds LentaOldRestApi. No provider here has a scope
 * annotation, so Dagger runs it again for every injection.
 */
package ru.torletor.di.modules

import com.google.gson.GsonBuilder
import com.torletor.platform.netclient.NetClientConfig
import com.torletor.platform.netclient.SessionTokenDataSource
import com.torletor.platform.netclient.TokenProvider
import dagger.Module
import dagger.Provides
import javax.inject.Named
import okhttp3.Interceptor
import retrofit2.Retrofit
import ru.torletor.lentochka.monitoring.BreadcrumbsInterceptor
import ru.torletor.lentochka.monitoring.MonitoringInterceptor
import ru.lorrator.cart_api.ICartUtils
import ru.lorrator.entity.pojo.Utkoresponse
import ru.lorrator.network.api.network.EmptyArrayAdapter
import ru.lorrator.network.backend.BackendImpl
import ru.lorrator.network.backend.LentaApi
import ru.lorrator.network.backend.LentaOldRestApi
import ru.lorrator.network.backend.ServerManager
import ru.lorrator.network.backend.client.HeaderInterceptor
import ru.lorrator.network.backend.client.RetrofitFactory
import ru.lorrator.network.backend.executor.JrpcExecutor
import ru.lorrator.prefs.PreferencesComposite
import ru.lorrator.storage.NetworkStorageApi

@Module
class NetworkModule {

    @Provides
    @Named("net-client-config")
    fun provideNetClientConfig(
        preferencesApi: PreferencesComposite,
        serverManager: ServerManager,
        interceptors: List<@JvmSuppressWildcards Interceptor>,
    ): NetClientConfig {
        return NetworkModuleKt.getNetClientConfig(preferencesApi, serverManager, interceptors)
    }

    @Provides
    @Named("token-provider")
    fun provideTokenProvider(networkStorageApi: NetworkStorageApi): TokenProvider {
        // The token is read from networkStorageApi on every call rather than captured here, so a
        // token stored later is returned; the return type allows null.
        return object : TokenProvider {
            override fun getSessionToken(): String? {
                return networkStorageApi.token
            }
        }
    }

    @Provides
    @Named("session-token-data-source")
    fun provideSessionTokenDataSource(): SessionTokenDataSource {
        return object : SessionTokenDataSource {
            override fun onReceiveSessionToken(oldToken: String?, newToken: List<String?>) {
                // Received session tokens are ignored.
            }
        }
    }

    @Provides
    @Named("net-interceptors")
    fun provideInterceptors(preferencesApi: PreferencesComposite, networkStorageApi: NetworkStorageApi, serverManager: ServerManager, cartUtils: ICartUtils): List<@JvmSuppressWildcards Interceptor> = mutableListOf<Interceptor>().apply {
        // The list order is header, breadcrumbs, then monitoring. isLocal() is evaluated once, so
        // the header interceptor keeps the server kind found when this list was built.
        add(HeaderInterceptor(serverManager.getServerName().isLocal(), preferencesApi, networkStorageApi))
        add(BreadcrumbsInterceptor())
        // The interceptor runs this lambda later, not here, so each call reads the cart's current
        // userId; if it changes after provisioning, the new value is reported.
        add(MonitoringInterceptor {
            cartUtils.cart.userId.toString()
        })
    }

    @Provides
    fun provideRetrofitFactory(serverManager: ServerManager, interceptors: List<@JvmSuppressWildcards Interceptor>): RetrofitFactory {
        return RetrofitFactory(serverManager, interceptors)
    }

    @Named("jrpc-retrofit")
    @Provides
    fun provideRetrofitJrpc(factory: RetrofitFactory, serverManager: ServerManager): Retrofit {
        // The base URL is read when this Retrofit is built, so a later server change affects only
        // Retrofit instances provided after that change.
        return factory.create(serverManager.getURL())
    }

    @Named("old-rest-retrofit")
    @Provides
    fun provideRetrofitRest(factory: RetrofitFactory, serverManager: ServerManager): Retrofit{
        // Gson uses EmptyArrayAdapter for every Utkoresponse.BaseBody value instead of its
        // reflective default; the JSON-RPC Retrofit is built without passing this Gson.
        val gson = GsonBuilder()
            .registerTypeAdapter(Utkoresponse.BaseBody::class.java, EmptyArrayAdapter())
            .create()
        return factory.create(serverManager.getURL(), gson)
    }

    @Provides
    fun provideOldRestApi(@Named("old-rest-retrofit") retrofit: Retrofit): LentaOldRestApi {
        return retrofit.create(LentaOldRestApi::class.java)
    }

    @Provides
    fun provideLentaApi(@Named("jrpc-retrofit") retrofit: Retrofit): LentaApi{
        return retrofit.create(LentaApi::class.java)
    }

    @Provides
    fun provideJrpcExecutor(): JrpcExecutor {
        // BackendImpl is referenced as a singleton object, so every injection of JrpcExecutor gets
        // that same instance.
        return BackendImpl
    }
}
