package com.torletor.platform.listing.android.di;

import com.lansatec.core.coroutine.AppDispatchers;
import com.torletor.platform.listing.android.data.GoodsListingNetInterface;
import com.torletor.platform.listing.android.repository.GoodsListingRepository;
import com.torletor.platform.netclient.NetClientConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ListingRepositoryModule_ProvideGoodsListingRepositoryFactory implements Factory<GoodsListingRepository> {

    /**
     * Forwards all three dependencies to the module. A null return throws here, so a null
     * repository is never injected.
     */
    public static GoodsListingRepository provideGoodsListingRepository(ListingRepositoryModule instance, AppDispatchers dispatchers, NetClientConfig netClientConfig, GoodsListingNetInterface goodsListingNetInterface) {
        return Preconditions.checkNotNullFromProvides(instance.provideGoodsListingRepository(dispatchers, netClientConfig, goodsListingNetInterface));
    }
}
