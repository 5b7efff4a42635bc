/*
 * Builds a RetrofitFactory from the server manager and the interceptor list. get() resolves both
 * providers, server manager first, and passes them to the module method. The result is
 * null-checked. This binding is a factory type and is distinct from the Retrofit type that the
 * LentaApi and old REST factories request.
 */
package ru.torletor.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import okhttp3.Interceptor;

import ru.lorrator.network.backend.ServerManager;
import ru.lorrator.network.backend.client.RetrofitFactory;

public final class NetworkModule_ProvideRetrofitFactoryFactory implements Factory<RetrofitFactory> {
  private final NetworkModule module;

  private final Provider<ServerManager> automagicServerManagerProvider;

  /**
   * The same list type is consumed by the NetClientConfig factory. Each get() here resolves it
   * again through this provider.
   */
  private final Provider<List<Interceptor>> interceptorsProvider;

  public NetworkModule_ProvideRetrofitFactoryFactory(NetworkModule module,
      Provider<ServerManager> automagicServerManagerProvider,
      Provider<List<Interceptor>> interceptorsProvider) {
    this.module = module;
    this.automagicServerManagerProvider = automagicServerManagerProvider;
    this.interceptorsProvider = interceptorsProvider;
  }

  @Override
  public RetrofitFactory get() {
    return provideRetrofitFactory(module, automagicServerManagerProvider.get(), interceptorsProvider.get());
  }

  public static NetworkModule_ProvideRetrofitFactoryFactory create(NetworkModule module,
      Provider<ServerManager> automagicServerManagerProvider,
      Provider<List<Interceptor>> interceptorsProvider) {
    return new NetworkModule_ProvideRetrofitFactoryFactory(module, automagicServerManagerProvider, interceptorsProvider);
  }

  /**
   * The argument order is server manager, then interceptors. A null factory from the module throws
   * NullPointerException.
   */
  public static RetrofitFactory provideRetrofitFactory(NetworkModule instance,
      ServerManager automagicServerManager, List<Interceptor> interceptors) {
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofitFactory(automagicServerManager, interceptors));
  }
}
