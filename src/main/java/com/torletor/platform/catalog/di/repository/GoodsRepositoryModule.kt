/*
 * Builds the goods network interfaces and repositories for the Dagger graph. Both Retrofit
 * interfaces are created from the Retrofit qualified "rest" and bound again under the "catalog"
 * qualifier, and the three repository providers ask for them by that qualifier. No provider here
 * has a scope, so Dagger calls it again for every injection, each time returning a new instance.
 */
package com.torletor.platform.catalog.di.repository

import com.lansatec.core.coroutine.AppDispatchers
import com.torletor.platform.catalog.categories.repository.GoodsCategoriesRepository
import com.torletor.platform.catalog.di.CatalogDependencies
import com.torletor.platform.listing.android.data.GoodsCategoriesNetInterface
import com.torletor.platform.listing.android.data.GoodsSuggestionsNetInterface
import com.torletor.platform.listing.android.repository.GoodsChipsRepository
import com.torletor.platform.listing.android.repository.GoodsSearchRepository
import com.torletor.platform.netclient.NetClientConfig
import dagger.Module
import dagger.Provides
import javax.inject.Named
import retrofit2.Retrofit

@Module
internal class GoodsRepositoryModule {
    @Provides
    @Named("catalog")
    fun provideGoodsCatalogNetInterface(
        @Named("rest") retrofit: Retrofit
    ): GoodsCategoriesNetInterface {
        return retrofit.create(GoodsCategoriesNetInterface::class.java)
    }

    /**
     * Built from the same "rest" Retrofit as the categories interface, so both interfaces share
     * that Retrofit's settings.
     */
    @Provides
    @Named("catalog")
    fun provideGoodsSuggestionsNetInterface(
        @Named("rest") retrofit: Retrofit
    ): GoodsSuggestionsNetInterface {
        return retrofit.create(GoodsSuggestionsNetInterface::class.java)
    }

    /**
     * Dispatchers and network config come out of CatalogDependencies here. The two providers below
     * instead request AppDispatchers and NetClientConfig straight from the graph, so the graph
     * must bind both. The return type is inferred, so the binding is the concrete
     * GoodsCategoriesRepository.
     */
    @Provides
    fun provideGoodsCatalogNetworkRepository(
        catalogDependencies: CatalogDependencies,
        @Named("catalog") goodsCategoriesNetInterface: GoodsCategoriesNetInterface
    ) = GoodsCategoriesRepository(
        dispatchers = catalogDependencies.dispatchers,
        netClientConfig = catalogDependencies.netClientConfig,
        goodsCategoriesNetInterface = goodsCategoriesNetInterface
    )

    /**
     * Needs both catalog interfaces. Because their providers are unscoped, each call creates a new
     * pair of Retrofit proxies.
     */
    @Provides
    fun provideGoodsSearchRepository(
        dispatchers: AppDispatchers,
        netClientConfig: NetClientConfig,
        @Named("catalog") goodsCategoriesNetInterface: GoodsCategoriesNetInterface,
        @Named("catalog") goodsSuggestionsNetInterface: GoodsSuggestionsNetInterface
    ) = GoodsSearchRepository(
        dispatchers = dispatchers,
        netClientConfig = netClientConfig,
        goodsCategoriesNetInterface = goodsCategoriesNetInterface,
        goodsSuggestionsNetInterface = goodsSuggestionsNetInterface
    )

    /**
     * Uses only the categories interface, with dispatchers and config taken from the graph, as in
     * the search repository.
     */
    @Provides
    fun provideGoodsChipsRepository(
        dispatchers: AppDispatchers,
        netClientConfig: NetClientConfig,
        @Named("catalog") goodsCategoriesNetInterface: GoodsCategoriesNetInterface
    ) = GoodsChipsRepository(
        dispatchers = dispatchers,
        netClientConfig = netClientConfig,
        goodsCategoriesNetInterface = goodsCategoriesNetInterface
    )
}
