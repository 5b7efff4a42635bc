/*
 * Creates the older REST API service, LentaOldRestApi, from a Retrofit instance. get() resolves
 * Retrofit on each call, the same input type the LentaApi factory takes.
 */
package ru.torletor.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import ru.lorrator.network.backend.LentaOldRestApi;

public final class NetworkModule_ProvideOldRestApiFactory implements Factory<LentaOldRestApi> {
  private final NetworkModule module;

  /**
   * Held as a provider, so Retrofit is only requested inside get().
   */
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideOldRestApiFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LentaOldRestApi get() {
    return provideOldRestApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideOldRestApiFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideOldRestApiFactory(module, retrofitProvider);
  }

  /**
   * A static path for callers holding a Retrofit instance. A null result from the module throws
   * NullPointerException.
   */
  public static LentaOldRestApi provideOldRestApi(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideOldRestApi(retrofit));
  }
}
