package ru.lorrator.di;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.lorrator.storage.NetworkStorageApi;

/**
 * A {@link Factory} for {@link NetworkStorageApi} instances.
 *
 * @see NetworkModule#provideNetworkDataStorage(SharedPreferences)
 */
public final class NetworkModule_ProvideNetworkDataStorageFactory
        implements Factory<NetworkStorageApi> {
    /**
     * Static entry point that calls the module's provider method; checkNotNullFromProvides throws
     * if that method returns null.
     */
    public static NetworkStorageApi provideNetworkDataStorage(
            NetworkModule instance, SharedPreferences sharedPreferences) {
        return Preconditions.checkNotNullFromProvides(
                instance.provideNetworkDataStorage(sharedPreferences));
    }
}
