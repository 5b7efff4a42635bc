package com.torletor.platform.listing.android.di;

import com.torletor.platform.listing.android.repository.SearchGoodsSortTypeLocalRepository;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ListingRepositoryModule_ProvideSearchGoodsSortTypeLocalRepositoryFactory implements Factory<SearchGoodsSortTypeLocalRepository> {

    /**
     * Passes the toggles repository on to the module. A null result throws here instead of being
     * injected.
     */
    public static SearchGoodsSortTypeLocalRepository provideSearchGoodsSortTypeLocalRepository(ListingRepositoryModule instance, TogglesRepository togglesRepository) {
        return Preconditions.checkNotNullFromProvides(instance.provideSearchGoodsSortTypeLocalRepository(togglesRepository));
    }
}
