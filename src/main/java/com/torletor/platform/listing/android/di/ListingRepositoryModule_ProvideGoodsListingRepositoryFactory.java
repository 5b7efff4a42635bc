/*
 * Dagger factory that assembles a GoodsListingRepository from three dependencies: the coroutine
 * dispatchers, the network client config and the GoodsListingNetInterface. On each get it resolves
 * all three providers and hands the resulting values to the module's provide method. The interface
 * is the same type that ListingRepositoryModule_ProvideGoodsCatalogNetInterfaceFactory produces.
 * There is no caching here, so a repeated get produces a fresh module call unless the component
 * adds scoping.
 */
package com.torletor.platform.listing.android.di;

import com.lansatec.core.coroutine.AppDispatchers;
import com.torletor.platform.listing.android.data.GoodsListingNetInterface;
import com.torletor.platform.listing.android.repository.GoodsListingRepository;
import com.torletor.platform.netclient.NetClientConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ListingRepositoryModule_ProvideGoodsListingRepositoryFactory implements Factory<GoodsListingRepository> {
    private final ListingRepositoryModule module;
    /**
     * Each dependency is held as a Provider and is resolved only inside get, not when the factory
     * is built.
     */
    private final Provider<AppDispatchers> dispatchersProvider;
    private final Provider<NetClientConfig> netClientConfigProvider;
    /**
     * Typed as the interface that the module's net-interface binding returns.
     */
    private final Provider<GoodsListingNetInterface> goodsListingNetInterfaceProvider;

    public ListingRepositoryModule_ProvideGoodsListingRepositoryFactory(ListingRepositoryModule module, Provider<AppDispatchers> dispatchersProvider, Provider<NetClientConfig> netClientConfigProvider, Provider<GoodsListingNetInterface> goodsListingNetInterfaceProvider) {
        this.module = module;
        this.dispatchersProvider = dispatchersProvider;
        this.netClientConfigProvider = netClientConfigProvider;
        this.goodsListingNetInterfaceProvider = goodsListingNetInterfaceProvider;
    }

    @Override
    public GoodsListingRepository get() {
        // The providers are read left to right, in the same order as the module method's
        // parameters: dispatchers, config, then net interface. A provider that throws stops the
        // call before the module is reached.
        return provideGoodsListingRepository(module, dispatchersProvider.get(), netClientConfigProvider.get(), goodsListingNetInterfaceProvider.get());
    }

    public static ListingRepositoryModule_ProvideGoodsListingRepositoryFactory create(ListingRepositoryModule module, Provider<AppDispatchers> dispatchersProvider, Provider<NetClientConfig> netClientConfigProvider, Provider<GoodsListingNetInterface> goodsListingNetInterfaceProvider) {
        return new ListingRepositoryModule_ProvideGoodsListingRepositoryFactory(module, dispatchersProvider, netClientConfigProvider, goodsListingNetInterfaceProvider);
    }


    /**
     * Static form used when the component already holds the three values. A null from the module
     * ends in a NullPointerException.
     */
    public static GoodsListingRepository provideGoodsListingRepository(ListingRepositoryModule instance, AppDispatchers dispatchers, NetClientConfig netClientConfig, GoodsListingNetInterface goodsListingNetInterface) {
        return Preconditions.checkNotNullFromProvides(instance.provideGoodsListingRepository(dispatchers, netClientConfig, goodsListingNetInterface));
    }
}
