/*
 * Builds the listing feature's repositories and its network interface, and each call returns a new
 * instance. The network interface comes from a Retrofit that the supplied factory builds for the
 * REST API type. That interface then goes, with dispatchers and client config, into the goods
 * listing repository, so it has to be provided first. Only the search sort-type repository depends
 * on toggles.
 */
package com.torletor.platform.listing.android.di

import com.lansatec.core.coroutine.AppDispatchers
import com.torletor.platform.listing.android.data.GoodsListingNetInterface
import com.torletor.platform.listing.android.repository.AppliedFiltersLocalRepository
import com.torletor.platform.listing.android.repository.CatalogGoodsSortTypeLocalRepository
import com.torletor.platform.listing.android.repository.GoodsListingRepository
import com.torletor.platform.listing.android.repository.SearchGoodsSortTypeLocalRepository
import com.torletor.platform.netclient.ApiType
import com.torletor.platform.netclient.NetClientConfig
import com.torletor.platform.netclient.RetrofitFactory
import com.torletor.platform.toggle.TogglesRepository
import retrofit2.Retrofit

class ListingRepositoryModule {

    fun provideAppliedFiltersLocalRepository(): AppliedFiltersLocalRepository {
        return AppliedFiltersLocalRepository()
    }

    fun provideCatalogGoodsSortTypeLocalRepository(): CatalogGoodsSortTypeLocalRepository {
        return CatalogGoodsSortTypeLocalRepository()
    }

    /**
     * Hands the toggles repository through, whereas the catalog sort-type repository is built with
     * no arguments.
     */
    fun provideSearchGoodsSortTypeLocalRepository(togglesRepository: TogglesRepository): SearchGoodsSortTypeLocalRepository {
        return SearchGoodsSortTypeLocalRepository(togglesRepository = togglesRepository)
    }

    fun provideGoodsListingRepository(
        dispatchers: AppDispatchers,
        netClientConfig: NetClientConfig,
        goodsListingNetInterface: GoodsListingNetInterface
    ): GoodsListingRepository {
        // All three dependencies come from the caller, so no net interface is created here.
        return GoodsListingRepository(
            dispatchers = dispatchers,
            netClientConfig = netClientConfig,
            goodsListingNetInterface = goodsListingNetInterface
        )
    }

    /**
     * Builds a new Retrofit on every call and lets it generate the implementation of the listing
     * interface.
     */
    fun provideGoodsCatalogNetInterface(retrofitFactory: RetrofitFactory): GoodsListingNetInterface {
        return createRestRetrofit(retrofitFactory)
            .create(GoodsListingNetInterface::class.java)
    }

    fun createRestRetrofit(factory: RetrofitFactory): Retrofit {
        return factory.buildRetrofit(ApiType.REST)
    }

    companion object
}
