/*
 * Creates the LentaApi service from a Retrofit instance. get() resolves the Retrofit provider on
 * each call and passes it to the module method. The old REST API factory takes the same Retrofit
 * type.
 */
package ru.torletor.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import ru.lorrator.network.backend.LentaApi;

public final class NetworkModule_ProvideLentaApiFactory implements Factory<LentaApi> {
  private final NetworkModule module;

  /**
   * Only the provider is stored, so Retrofit is built on demand in get().
   */
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideLentaApiFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LentaApi get() {
    return provideLentaApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideLentaApiFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideLentaApiFactory(module, retrofitProvider);
  }

  /**
   * A direct caller passes the Retrofit instance itself. A null result throws
   * NullPointerException.
   */
  public static LentaApi provideLentaApi(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideLentaApi(retrofit));
  }
}
