/*
 * Dagger module that gathers app services into a GoodsDependencies object and builds the goods
 * feature API from it through GoodsContainer. It then registers that API in a multibound Component
 * map under the GoodsApi key. Data flows one way: Dagger fills the parameters of
 * providesGoodsDependencies, and its result feeds providesGoodsApi. That method's result feeds
 * providesIntoMap. None of the provides methods carries a scope annotation, so Dagger may call
 * each of them more than once.
 */
package com.torletor.platform.goods.di

import android.content.Context
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.lansatec.feature.api.Component
import com.lansatec.feature.api.ComponentKey
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartRepository
import com.torletor.platform.cart.StampsRepository
import com.torletor.platform.cart.analytics.CartItemAnalytics
import com.torletor.platform.cart.middleware.LastGoodCountChecker
import com.torletor.platform.cart.middleware.ShouldShowGoodsToOrderChecker
import com.torletor.platform.favorites.FavoritesRepository
import com.torletor.platform.goods.GoodsApi
import com.torletor.platform.goods.GoodsRepository
import com.torletor.platform.goods.GoodsSubscribeRepository
import com.torletor.platform.goods.analytics.GoodsAnalytics
import com.torletor.platform.navigation.Router
import com.torletor.platform.netclient.NetClientConfig
import com.torletor.platform.netclient.SessionTokenDataSource
import com.torletor.platform.netclient.TokenProvider
import com.torletor.platform.toggle.TogglesRepository
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

@Module
internal class GoodsModule {

    /**
     * Each parameter is resolved by Dagger from the enclosing graph, and the returned object only
     * hands those same instances back.
     */
    @Provides
    fun providesGoodsDependencies(
        analytics: GoodsAnalytics,
        cartItemAnalytics: CartItemAnalytics,
        router: Router,
        context: Context,
        dispatchers: AppDispatchers,
        logger: LentaLogger,
        sessionTokenDataSource: SessionTokenDataSource,
        netClientConfig: NetClientConfig,
        tokenProvider: TokenProvider,
        authStatusDataSource: AuthStatusDataSource,
        favoritesRepository: FavoritesRepository,
        cartRepository: CartRepository,
        cartCache: CartCache,
        stampsRepository: StampsRepository,
        goodsSubscribeRepository: GoodsSubscribeRepository,
        goodsRepository: GoodsRepository,
        lastGoodCountChecker: LastGoodCountChecker,
        shouldShowGoodsToOrderChecker: ShouldShowGoodsToOrderChecker,
        togglesRepository: TogglesRepository,
        @IsVideoReviewsEnableName isVideoReviewsShowed: Boolean,
    ): GoodsDependencies {
        // The anonymous object captures the parameters when it is built, so each getter always
        // returns the instance passed to this call.
        return object : GoodsDependencies {
            override fun getAnalytics(): GoodsAnalytics = analytics
            val cartItemAnalytics: CartItemAnalytics = cartItemAnalytics
            override fun getRouter(): Router = router
            override fun getLogger(): LentaLogger = logger
            override fun getSessionTokenDataSource(): SessionTokenDataSource = sessionTokenDataSource
            override fun getDispatchers(): AppDispatchers = dispatchers
            override fun getContext(): Context = context
            override fun getNetClientConfig(): NetClientConfig = netClientConfig
            override fun getTokenProvider(): TokenProvider = tokenProvider
            override fun getAuthStatusDataSource(): AuthStatusDataSource = authStatusDataSource
            override fun getFavoritesRepository(): FavoritesRepository = favoritesRepository
            override fun getCartRepository(): CartRepository = cartRepository
            override fun getCartCache(): CartCache = cartCache
            override fun getStampsRepository(): StampsRepository = stampsRepository
            override fun getGoodsSubscribeRepository(): GoodsSubscribeRepository = goodsSubscribeRepository
            override fun getGoodsRepository(): GoodsRepository = goodsRepository
            override fun getLastGoodCountChecker(): LastGoodCountChecker = lastGoodCountChecker
            override fun getShouldShowGoodsToOrderChecker(): ShouldShowGoodsToOrderChecker = shouldShowGoodsToOrderChecker
            override fun getTogglesRepository(): TogglesRepository = togglesRepository
            override fun isVideoReviewsShowed(): Boolean = isVideoReviewsShowed
        }
    }

    /**
     * The container is initialised with the dependencies before provide is called, because its
     * factory lambda needs them to build the GoodsComponent it returns.
     */
    @Provides
    fun providesGoodsApi(dependencies: GoodsDependencies): GoodsApi {
        GoodsContainer.init(dependencies)
        return GoodsContainer.provide()
    }

    /**
     * Adds the same GoodsApi instance, upcast to Component, to a Dagger map keyed by
     * GoodsApi::class so code holding the map can look it up by that class.
     */
    @Provides
    @IntoMap
    @ComponentKey(GoodsApi::class)
    fun providesIntoMap(api: GoodsApi): Component = api
}
