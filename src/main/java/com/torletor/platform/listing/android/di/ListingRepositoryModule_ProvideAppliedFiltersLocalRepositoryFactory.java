/*
 * Dagger factory that yields an AppliedFiltersLocalRepository by asking the module for it on every
 * get call. Any sharing of one instance is decided by the component that wraps this factory, not
 * here.
 */
package com.torletor.platform.listing.android.di;

import com.torletor.platform.listing.android.repository.AppliedFiltersLocalRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ListingRepositoryModule_ProvideAppliedFiltersLocalRepositoryFactory implements Factory<AppliedFiltersLocalRepository> {
    private final ListingRepositoryModule module;

    public ListingRepositoryModule_ProvideAppliedFiltersLocalRepositoryFactory(ListingRepositoryModule module) {
        this.module = module;
    }

    @Override
    public AppliedFiltersLocalRepository get() {
        return provideAppliedFiltersLocalRepository(module);
    }

    /**
     * Only wraps the module, and nothing is built until get is called.
     */
    public static ListingRepositoryModule_ProvideAppliedFiltersLocalRepositoryFactory create(ListingRepositoryModule module) {
        return new ListingRepositoryModule_ProvideAppliedFiltersLocalRepositoryFactory(module);
    }


    /**
     * Static entry point the component may call directly. checkNotNullFromProvides throws a
     * NullPointerException if the module's method returns null.
     */
    public static AppliedFiltersLocalRepository provideAppliedFiltersLocalRepository(ListingRepositoryModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideAppliedFiltersLocalRepository());
    }
}
