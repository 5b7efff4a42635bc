/*
 * Supplies a Retrofit by taking a RetrofitFactory from its provider and passing it to
 * RetrofitModule.provideJrpcRetrofit, which does the actual building. The instance get() path and
 * the static provideJrpcRetrofit helper end in the same module call. A null from the module stops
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
public final class RetrofitModule_ProvideJrpcRetrofitFactory implements Factory<Retrofit> {
  public final RetrofitModule module;

  public final Provider<RetrofitFactory> retrofitFactoryProvider;

  public RetrofitModule_ProvideJrpcRetrofitFactory(RetrofitModule module,
      Provider<RetrofitFactory> retrofitFactoryProvider) {
    this.module = module;
    this.retrofitFactoryProvider = retrofitFactoryProvider;
  }

  // Nothing is cached here, so each call reads the provider and builds through the module again.
  @Override
  public Retrofit get() {
    return provideJrpcRetrofit(module, retrofitFactoryProvider.get());
  }

  public static RetrofitModule_ProvideJrpcRetrofitFactory create(RetrofitModule module,
      Provider<RetrofitFactory> retrofitFactoryProvider) {
    return new RetrofitModule_ProvideJrpcRetrofitFactory(module, retrofitFactoryProvider);
  }

  public static Retrofit provideJrpcRetrofit(RetrofitModule instance,
      RetrofitFactory retrofitFactory) {
    return Preconditions.checkNotNullFromProvides(instance.provideJrpcRetrofit(retrofitFactory));
  }
}
