/*
 * Dagger factory that builds the GoodsListingNetInterface through the module, passing it a
 * RetrofitFactory. Control runs from get to the provider for the RetrofitFactory and then into the
 * module. The result has no caching at this level.
 */
package com.torletor.platform.listing.android.di;

import com.torletor.platform.listing.android.data.GoodsListingNetInterface;
import com.torletor.platform.netclient.RetrofitFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ListingRepositoryModule_ProvideGoodsCatalogNetInterfaceFactory implements Factory<GoodsListingNetInterface> {
    private final ListingRepositoryModule module;
    /**
     * A Provider rather than an instance, so the RetrofitFactory is looked up only when get runs.
     */
    private final Provider<RetrofitFactory> retrofitFactoryProvider;

    public ListingRepositoryModule_ProvideGoodsCatalogNetInterfaceFactory(ListingRepositoryModule module, Provider<RetrofitFactory> retrofitFactoryProvider) {
        this.module = module;
        this.retrofitFactoryProvider = retrofitFactoryProvider;
    }

    @Override
    public GoodsListingNetInterface get() {
        // Resolves the RetrofitFactory again on every get, so whether calls share one
        // RetrofitFactory depends on that provider's binding.
        return provideGoodsCatalogNetInterface(module, retrofitFactoryProvider.get());
    }

    public static ListingRepositoryModule_ProvideGoodsCatalogNetInterfaceFactory create(ListingRepositoryModule module, Provider<RetrofitFactory> retrofitFactoryProvider) {
        return new ListingRepositoryModule_ProvideGoodsCatalogNetInterfaceFactory(module, retrofitFactoryProvider);
    }


    /**
     * Callable without a factory instance. It throws a NullPointerException if the module returns
     * null instead of an interface.
     */
    public static GoodsListingNetInterface provideGoodsCatalogNetInterface(ListingRepositoryModule instance, RetrofitFactory retrofitFactory) {
        return Preconditions.checkNotNullFromProvides(instance.provideGoodsCatalogNetInterface(retrofitFactory));
    }
}
