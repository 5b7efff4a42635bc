package com.torletor.platform.listing.android.di;

import com.torletor.platform.listing.android.repository.CatalogGoodsSortTypeLocalRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ListingRepositoryModule_ProvideCatalogGoodsSortTypeLocalRepositoryFactory implements Factory<CatalogGoodsSortTypeLocalRepository> {

    /**
     * Delegates to the module. A null result fails here at once instead of later, where it is
     * injected.
     */
    public static CatalogGoodsSortTypeLocalRepository provideCatalogGoodsSortTypeLocalRepository(ListingRepositoryModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideCatalogGoodsSortTypeLocalRepository());
    }
}
