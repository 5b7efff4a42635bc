/*
 * Supplies a Retrofit by taking a RetrofitFactory from its provider and passing it to
 * RetrofitModule.provideRestRetrofit, which does the actual building. The instance get() path and
 * the static provideRestRetrofit helper end in the same module call. A null from the module stops
 * there with a NullPointerException instead of reaching the places that inject it.
 */
package com.torletor.platform.catalog.di.retrofit;

import com.torletor.platform.netclient.RetrofitFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RetrofitModule_ProvideRestRetrofitFactory implements Factory<Retrofit> {
  public final RetrofitModule module;

  public final Provider<RetrofitFactory> retrofitFactoryProvider;

  public RetrofitModule_ProvideRestRetrofitFactory(RetrofitModule module,
      Provider<RetrofitFactory> retrofitFactoryProvider) {
    this.module = module;
    this.retrofitFactoryProvider = retrofitFactoryProvider;
  }

  // Nothing is cached here, so each call reads the provider and builds through the module again.
  @Override
  public Retrofit get() {
    return provideRestRetrofit(module, retrofitFactoryProvider.get());
  }

  public static RetrofitModule_ProvideRestRetrofitFactory create(RetrofitModule module,
      Provider<RetrofitFactory> retrofitFactoryProvider) {
    return new RetrofitModule_ProvideRestRetrofitFactory(module, retrofitFactoryProvider);
  }

  public static Retrofit provideRestRetrofit(RetrofitModule instance,
      RetrofitFactory retrofitFactory) {
    return Preconditions.checkNotNullFromProvides(instance.provideRestRetrofit(retrofitFactory));
  }
}
