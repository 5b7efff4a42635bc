package com.torletor.platform.listing.android.di;

import com.torletor.platform.listing.android.data.GoodsListingNetInterface;
import com.torletor.platform.netclient.RetrofitFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ListingRepositoryModule_ProvideGoodsCatalogNetInterfaceFactory implements Factory<GoodsListingNetInterface> {

    /**
     * Hands the Retrofit factory to the module unchanged. A null interface throws here rather than
     * being injected.
     */
    public static GoodsListingNetInterface provideGoodsCatalogNetInterface(ListingRepositoryModule instance, RetrofitFactory retrofitFactory) {
        return Preconditions.checkNotNullFromProvides(instance.provideGoodsCatalogNetInterface(retrofitFactory));
    }
}
