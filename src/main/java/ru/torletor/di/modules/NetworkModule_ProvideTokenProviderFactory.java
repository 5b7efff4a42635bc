/*
 * Dagger Factory for the TokenProvider that NetworkModule builds from a NetworkStorageApi. Each
 * get() call takes the storage from its provider, passes it to the module, and null-checks the
 * result. No TokenProvider is kept between calls.
 */
package ru.torletor.di.modules;

import com.torletor.platform.netclient.TokenProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.lorrator.storage.NetworkStorageApi;

public final class NetworkModule_ProvideTokenProviderFactory implements Factory<TokenProvider> {
  private final NetworkModule module;

  private final Provider<NetworkStorageApi> networkStorageProvider;

  public NetworkModule_ProvideTokenProviderFactory(NetworkModule module, Provider<NetworkStorageApi> networkStorageProvider) {
    this.module = module;
    this.networkStorageProvider = networkStorageProvider;
  }

  @Override
  public TokenProvider get() {
    // The storage provider is asked anew on each call, so whether every TokenProvider shares one
    // storage depends on that provider's binding.
    return provideTokenProvider(module, networkStorageProvider.get());
  }

  public static NetworkModule_ProvideTokenProviderFactory create(NetworkModule module, Provider<NetworkStorageApi> networkStorageProvider) {
    return new NetworkModule_ProvideTokenProviderFactory(module, networkStorageProvider);
  }

  public static TokenProvider provideTokenProvider(NetworkModule instance,
      NetworkStorageApi networkStorage) {
    // A null from the module raises NullPointerException here rather than being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideTokenProvider(networkStorage));
  }
}
