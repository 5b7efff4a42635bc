/*
 * Dagger factory that yields a SearchGoodsSortTypeLocalRepository, which the module builds from a
 * TogglesRepository. Each get resolves the toggles provider and then calls the module. Sharing
 * across calls comes only from scoping outside this class.
 */
package com.torletor.platform.listing.android.di;

import com.torletor.platform.listing.android.repository.SearchGoodsSortTypeLocalRepository;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ListingRepositoryModule_ProvideSearchGoodsSortTypeLocalRepositoryFactory implements Factory<SearchGoodsSortTypeLocalRepository> {
    private final ListingRepositoryModule module;
    /**
     * Kept as a Provider so the TogglesRepository is fetched anew at every get rather than once at
     * construction.
     */
    private final Provider<TogglesRepository> togglesRepositoryProvider;

    public ListingRepositoryModule_ProvideSearchGoodsSortTypeLocalRepositoryFactory(ListingRepositoryModule module, Provider<TogglesRepository> togglesRepositoryProvider) {
        this.module = module;
        this.togglesRepositoryProvider = togglesRepositoryProvider;
    }

    @Override
    public SearchGoodsSortTypeLocalRepository get() {
        // The toggles dependency is resolved before the module method runs, so a failure there
        // skips the module call entirely.
        return provideSearchGoodsSortTypeLocalRepository(module, togglesRepositoryProvider.get());
    }

    public static ListingRepositoryModule_ProvideSearchGoodsSortTypeLocalRepositoryFactory create(ListingRepositoryModule module, Provider<TogglesRepository> togglesRepositoryProvider) {
        return new ListingRepositoryModule_ProvideSearchGoodsSortTypeLocalRepositoryFactory(module, togglesRepositoryProvider);
    }


    /**
     * Returns the module's repository unchanged, or throws a NullPointerException if the module
     * gave null.
     */
    public static SearchGoodsSortTypeLocalRepository provideSearchGoodsSortTypeLocalRepository(ListingRepositoryModule instance, TogglesRepository togglesRepository) {
        return Preconditions.checkNotNullFromProvides(instance.provideSearchGoodsSortTypeLocalRepository(togglesRepository));
    }
}
