/*
 * Supplies a Retrofit instance to Dagger by passing a RetrofitFactory to the module's
 * provideRetrofit method. The factory is built once through create with the module and the
 * provider. Each get() call fetches the RetrofitFactory from its provider again and delegates to
 * the static provideRetrofit.
 */
package com.torletor.platform.receivemethod.di.retrofit;

import com.torletor.platform.netclient.RetrofitFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RetrofitModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  public final RetrofitModule module;

  public final Provider<RetrofitFactory> retrofitFactoryProvider;

  public RetrofitModule_ProvideRetrofitFactory(
      RetrofitModule module, Provider<RetrofitFactory> retrofitFactoryProvider) {
    this.module = module;
    this.retrofitFactoryProvider = retrofitFactoryProvider;
  }

  @Override
  public Retrofit get() {
    return provideRetrofit(module, retrofitFactoryProvider.get());
  }

  public static RetrofitModule_ProvideRetrofitFactory create(RetrofitModule module,
      Provider<RetrofitFactory> retrofitFactoryProvider) {
    return new RetrofitModule_ProvideRetrofitFactory(module, retrofitFactoryProvider);
  }

  public static Retrofit provideRetrofit(RetrofitModule instance,
      RetrofitFactory retrofitFactory) {
    // checkNotNullFromProvides throws when the module returns null, so a null Retrofit never
    // reaches the code being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(retrofitFactory));
  }
}
