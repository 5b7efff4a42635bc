/*
 * Builds a RetrofitFactory for Dagger. It pulls a NetClientConfig, a SessionTokenDataSource and a
 * TokenProvider from their providers and passes them, with the module instance, to the module's
 * provideRetrofitFactory method. The instance path through get and the static path through
 * provideRetrofitFactory end in that same module call. Changing how the factory is made therefore
 * means changing the module, not this class.
 */
package com.torletor.platform.netclient.di;

import com.torletor.platform.netclient.NetClientConfig;
import com.torletor.platform.netclient.RetrofitFactory;
import com.torletor.platform.netclient.SessionTokenDataSource;
import com.torletor.platform.netclient.TokenProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RetrofitFactoryModule_ProvideRetrofitFactoryFactory implements Factory<RetrofitFactory> {
  public final RetrofitFactoryModule module;

  public final Provider<NetClientConfig> netClientConfigProvider;

  public final Provider<SessionTokenDataSource> sessionTokenDataSourceProvider;

  public final Provider<TokenProvider> tokenProvider;

  public RetrofitFactoryModule_ProvideRetrofitFactoryFactory(RetrofitFactoryModule module,
      Provider<NetClientConfig> netClientConfigProvider,
      Provider<SessionTokenDataSource> sessionTokenDataSourceProvider,
      Provider<TokenProvider> tokenProvider) {
    this.module = module;
    this.netClientConfigProvider = netClientConfigProvider;
    this.sessionTokenDataSourceProvider = sessionTokenDataSourceProvider;
    this.tokenProvider = tokenProvider;
  }

  @Override
  public RetrofitFactory get() {
    // Each call asks all three providers for a value, evaluated left to right in argument order.
    // Whatever scoping those providers carry decides whether the dependencies are shared between
    // calls.
    return provideRetrofitFactory(module, netClientConfigProvider.get(), sessionTokenDataSourceProvider.get(), tokenProvider.get());
  }

  public static RetrofitFactoryModule_ProvideRetrofitFactoryFactory create(
      RetrofitFactoryModule module, Provider<NetClientConfig> netClientConfigProvider,
      Provider<SessionTokenDataSource> sessionTokenDataSourceProvider,
      Provider<TokenProvider> tokenProvider) {
    return new RetrofitFactoryModule_ProvideRetrofitFactoryFactory(module, netClientConfigProvider, sessionTokenDataSourceProvider, tokenProvider);
  }

  public static RetrofitFactory provideRetrofitFactory(RetrofitFactoryModule module,
      NetClientConfig netClientConfig, SessionTokenDataSource sessionTokenDataSource,
      TokenProvider tokenProvider) {
    // If the module method returns null, Dagger's checkNotNullFromProvides throws instead of
    // letting null into the graph.
    return Preconditions.checkNotNullFromProvides(module.provideRetrofitFactory(netClientConfig, sessionTokenDataSource, tokenProvider));
  }
}
