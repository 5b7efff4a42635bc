/*
 * Connects the catalog feature to the host dependency graph. Host objects arrive as provider
 * parameters and are wrapped into a CatalogDependencies object. That object goes to the shared
 * CatalogContainer, which yields the CatalogApi, and the API is then added to a map of Component
 * entries under the CatalogApi key. Dagger resolves these providers in that order because each one
 * takes the previous one's result as a parameter.
 */
package com.torletor.platform.catalog.di

import android.content.Context
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.lansatec.feature.api.Component
import com.lansatec.feature.api.ComponentKey
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.camera.android.BarcodeAnalyzerFactory
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartRepository
import com.torletor.platform.cart.StampsRepository
import com.torletor.platform.cart.analytics.CartItemAnalytics
import com.torletor.platform.cart.middleware.LastGoodCountChecker
import com.torletor.platform.cart.middleware.ShouldShowGoodsToOrderChecker
import com.torletor.platform.catalog.CatalogApi
import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.catalog.datasource.GoodsCategoriesDataSource
import com.torletor.platform.catalog.datasource.GoodsSearchHistoryDataSource
import com.torletor.platform.favorites.FavoritesRepository
import com.torletor.platform.goods.GoodsRepository
import com.torletor.platform.goods.GoodsSubscribeRepository
import com.torletor.platform.listing.android.repository.AppliedFiltersLocalRepository
import com.torletor.platform.listing.android.repository.CatalogGoodsSortTypeLocalRepository
import com.torletor.platform.listing.android.repository.GoodsListingRepository
import com.torletor.platform.listing.android.repository.SearchGoodsSortTypeLocalRepository
import com.torletor.platform.navigation.Router
import com.torletor.platform.netclient.NetClientConfig
import com.torletor.platform.netclient.SessionTokenDataSource
import com.torletor.platform.netclient.TokenProvider
import com.torletor.platform.toggle.TogglesRepository
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

/**
 * No provider here carries a scope annotation, so Dagger may call them again for each request. The
 * CatalogContainer object is the one thing shared across such calls.
 */
@Module
internal class CatalogModule {

    /**
     * JvmSuppressWildcards stops Kotlin from writing wildcard types into this method's JVM
     * signature, so any generic parameter types match the bindings Dagger holds exactly.
     */
    @Provides
    @JvmSuppressWildcards
    fun providesCatalogDependencies(
        context: Context,
        analytics: CatalogAnalytics,
        cartItemAnalytics: CartItemAnalytics,
        router: Router,
        dispatchers: AppDispatchers,
        logger: LentaLogger,
        netClientConfig: NetClientConfig,
        sessionTokenDataSource: SessionTokenDataSource,
        tokenProvider: TokenProvider,
        goodsCategoriesDataSource: GoodsCategoriesDataSource,
        goodsSearchHistoryDataSource: GoodsSearchHistoryDataSource,
        cartRepository: CartRepository,
        cartCache: CartCache,
        goodsSubscribeRepository: GoodsSubscribeRepository,
        goodsRepository: GoodsRepository,
        appliedFiltersLocalRepository: AppliedFiltersLocalRepository,
        catalogGoodsSortTypeLocalRepository: CatalogGoodsSortTypeLocalRepository,
        searchGoodsSortTypeLocalRepository: SearchGoodsSortTypeLocalRepository,
        authStatusDataSource: AuthStatusDataSource,
        stampsRepository: StampsRepository,
        favoritesRepository: FavoritesRepository,
        barcodeAnalyzerFactory: BarcodeAnalyzerFactory,
        lastGoodCountChecker: LastGoodCountChecker,
        shouldShowGoodsToOrderChecker: ShouldShowGoodsToOrderChecker,
        goodsListingRepository: GoodsListingRepository,
        togglesRepository: TogglesRepository
    ): CatalogDependencies {
        // Each getter returns the reference captured from the matching parameter, so the catalog
        // sees the same instances the host graph provides and nothing new is created here. Adding
        // a dependency needs a new parameter plus a new override; Kotlin rejects the object if any
        // abstract getter of CatalogDependencies is left unimplemented.
        return object : CatalogDependencies {
            override fun getContext() = context
            override fun getAnalytics() = analytics
            override fun getCartItemAnalytics() = cartItemAnalytics
            override fun getRouter() = router
            override fun getDispatchers() = dispatchers
            override fun getLogger() = logger
            override fun getNetClientConfig() = netClientConfig
            override fun getSessionTokenDataSource() = sessionTokenDataSource
            override fun getGoodsCategoriesDataSource() = goodsCategoriesDataSource
            override fun getGoodsSearchHistoryDataSource() = goodsSearchHistoryDataSource
            override fun getTokenProvider() = tokenProvider
            override fun getCartRepository() = cartRepository
            override fun getCartCache() = cartCache
            override fun getGoodsSubscribeRepository() = goodsSubscribeRepository
            override fun getGoodsRepository() = goodsRepository
            override fun getAppliedFiltersLocalRepository() = appliedFiltersLocalRepository
            override fun getCatalogGoodsSortTypeLocalRepository() = catalogGoodsSortTypeLocalRepository
            override fun getSearchGoodsSortTypeLocalRepository() = searchGoodsSortTypeLocalRepository
            override fun getAuthStatusDataSource() = authStatusDataSource
            override fun getStampsRepository() = stampsRepository
            override fun getFavoritesRepository() = favoritesRepository
            override fun getBarcodeAnalyzerFactory() = barcodeAnalyzerFactory
            override fun getLastGoodCountChecker() = lastGoodCountChecker
            override fun getShouldShowGoodsToOrderChecker() = shouldShowGoodsToOrderChecker
            override fun getGoodsListingRepository() = goodsListingRepository
            override fun getTogglesRepository() = togglesRepository
        }
    }

    @Provides
    fun providesCatalogApi(dependencies: CatalogDependencies): CatalogApi {
        // init receives the dependencies before provide is called, since the container's
        // initializer builds the component from them. The container is a single object, so every
        // call of this provider goes through the same container.
        return CatalogContainer.apply { init(dependencies = dependencies) }.provide()
    }

    /**
     * Contributes the API to a multibound map of Component values keyed by CatalogApi's class, so
     * the host can find the feature by that key. Returning api as a Component compiles because
     * CatalogApi is a Component.
     */
    @Provides
    @IntoMap
    @ComponentKey(CatalogApi::class)
    fun providesIntoMap(api: CatalogApi): Component = api
}
