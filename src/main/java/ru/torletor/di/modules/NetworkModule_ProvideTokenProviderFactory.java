package ru.torletor.di.modules;

import com.torletor.platform.netclient.TokenProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.lorrator.storage.NetworkStorageApi;

public final class NetworkModule_ProvideTokenProviderFactory implements Factory<TokenProvider> {
  public static TokenProvider provideTokenProvider(NetworkModule instance,
      NetworkStorageApi networkStorage) {
    // The token provider is built from networkStorage; a null result from the module throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideTokenProvider(networkStorage));
  }
}
