/*
 * Supplies a TokenDataSource by calling provideTokenDataSource on the held AuthModule with a
 * NetworkStorageApi from its provider. get() resolves that dependency on each call and passes it
 * to the static method.
 */
package ru.torletor.di.modules;

import com.torletor.platform.auth.datasource.TokenDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.lorrator.storage.NetworkStorageApi;

/**
 * Calls the given module instance on each get(); nothing is cached here.
 */
public final class AuthModule_ProvideTokenDataSourceFactory implements Factory<TokenDataSource> {
  private final AuthModule module;

  /**
   * Asked once per get(), so the NetworkStorageApi used follows that binding's own scope.
   */
  private final Provider<NetworkStorageApi> networkStorageApiProvider;

  public AuthModule_ProvideTokenDataSourceFactory(AuthModule module, Provider<NetworkStorageApi> networkStorageApiProvider) {
    this.module = module;
    this.networkStorageApiProvider = networkStorageApiProvider;
  }

  @Override
  public TokenDataSource get() {
    return provideTokenDataSource(module, networkStorageApiProvider.get());
  }

  public static AuthModule_ProvideTokenDataSourceFactory create(AuthModule module, Provider<NetworkStorageApi> networkStorageApiProvider) {
    return new AuthModule_ProvideTokenDataSourceFactory(module, networkStorageApiProvider);
  }

  /**
   * Callable with the module and storage already resolved. A null result throws
   * NullPointerException.
   */
  public static TokenDataSource provideTokenDataSource(AuthModule instance, NetworkStorageApi networkStorageApi) {
    return Preconditions.checkNotNullFromProvides(instance.provideTokenDataSource(networkStorageApi));
  }
}
