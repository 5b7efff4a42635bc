/*
 * Dagger factory that supplies a NetworkStorageApi. Each get() pulls a SharedPreferences from its
 * provider and passes it to the module's provideNetworkDataStorage. A null result from the module
 * fails the null check instead of being returned. The static create and provideNetworkDataStorage
 * methods let callers build the factory or invoke the module method directly.
 */
package ru.lorrator.di;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.lorrator.storage.NetworkStorageApi;

/**
 * A {@link Factory} for {@link NetworkStorageApi} instances.
 *
 * @see NetworkModule#provideNetworkDataStorage(SharedPreferences)
 */
public final class NetworkModule_ProvideNetworkDataStorageFactory
        implements Factory<NetworkStorageApi> {
    private final NetworkModule module;

    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public NetworkModule_ProvideNetworkDataStorageFactory(NetworkModule module,
            Provider<SharedPreferences> sharedPreferencesProvider) {
        this.module = module;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    @Override
    public NetworkStorageApi get() {
        // The provider is queried on every call, so this factory caches nothing.
        return provideNetworkDataStorage(module, sharedPreferencesProvider.get());
    }

    public static NetworkModule_ProvideNetworkDataStorageFactory create(NetworkModule module,
            Provider<SharedPreferences> sharedPreferencesProvider) {
        return new NetworkModule_ProvideNetworkDataStorageFactory(module, sharedPreferencesProvider);
    }

    public static NetworkStorageApi provideNetworkDataStorage(
            NetworkModule instance, SharedPreferences sharedPreferences) {
        return Preconditions.checkNotNullFromProvides(
                instance.provideNetworkDataStorage(sharedPreferences));
    }
}
