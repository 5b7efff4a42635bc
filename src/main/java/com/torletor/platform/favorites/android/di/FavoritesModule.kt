package com.torletor.platform.favorites.android.di

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.analytics.CartItemAnalytics
import com.torletor.platform.favorites.FavoritesRepository
import com.torletor.platform.favorites.android.FavoritesNetInterface
import com.torletor.platform.favorites.android.FavoritesRepositoryImpl
import com.torletor.platform.netclient.ApiType
import com.torletor.platform.netclient.NetClientConfig
import com.torletor.platform.netclient.RetrofitFactory
import retrofit2.Retrofit

/**
 * Both providers are internal and take every dependency as a parameter, so the DI graph supplies
 * them.
 */
class FavoritesModule {

    /**
     * Arguments are passed by position, in a different order from this method's parameters, so
     * keep them matched to the constructor.
     */
    // Named as the generated factories call it
    @JvmName("provideFavoritesRepository\$favorites_android_release")
    internal fun provideFavoritesRepository(
        dispatchers: AppDispatchers,
        logger: LentaLogger,
        netClientConfig: NetClientConfig,
        favoritesNetInterface: FavoritesNetInterface,
        cartItemAnalytics: CartItemAnalytics
    ): FavoritesRepository =
        FavoritesRepositoryImpl(
            favoritesNetInterface,
            netClientConfig,
            dispatchers,
            logger,
            cartItemAnalytics
        )

    /**
     * Builds a fresh REST Retrofit on every call.
     */
    // Named as the generated factories call it
    @JvmName("provideFavoritesNetInterface\$favorites_android_release")
    internal fun provideFavoritesNetInterface(retrofitFactory: RetrofitFactory): FavoritesNetInterface {
        val retrofit = createRetrofit(retrofitFactory)
        return retrofit.create(FavoritesNetInterface::class.java)
    }

    fun createRetrofit(factory: RetrofitFactory): Retrofit =
        factory.buildRetrofit(ApiType.REST)

}
