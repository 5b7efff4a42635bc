/*
 * Dagger factory that hands out a CatalogGoodsSortTypeLocalRepository by delegating to the module
 * each time get runs. With no caching of its own, each get yields whatever the module returns, and
 * in-memory sort state is shared only if the component scopes it.
 */
package com.torletor.platform.listing.android.di;

import com.torletor.platform.listing.android.repository.CatalogGoodsSortTypeLocalRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ListingRepositoryModule_ProvideCatalogGoodsSortTypeLocalRepositoryFactory implements Factory<CatalogGoodsSortTypeLocalRepository> {
    private final ListingRepositoryModule module;

    public ListingRepositoryModule_ProvideCatalogGoodsSortTypeLocalRepositoryFactory(ListingRepositoryModule module) {
        this.module = module;
    }

    @Override
    public CatalogGoodsSortTypeLocalRepository get() {
        return provideCatalogGoodsSortTypeLocalRepository(module);
    }

    /**
     * Stores the module only, and no repository exists until get.
     */
    public static ListingRepositoryModule_ProvideCatalogGoodsSortTypeLocalRepositoryFactory create(ListingRepositoryModule module) {
        return new ListingRepositoryModule_ProvideCatalogGoodsSortTypeLocalRepositoryFactory(module);
    }


    /**
     * A null from the module is turned into a NullPointerException here rather than passed on to
     * the caller.
     */
    public static CatalogGoodsSortTypeLocalRepository provideCatalogGoodsSortTypeLocalRepository(ListingRepositoryModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideCatalogGoodsSortTypeLocalRepository());
    }
}
