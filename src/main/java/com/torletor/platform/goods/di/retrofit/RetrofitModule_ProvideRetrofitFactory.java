/*
 * Supplies a Retrofit instance by passing a RetrofitFactory, taken from its provider on each
 * get(), to RetrofitModule.provideRetrofit; a null result raises a NullPointerException. The class
 * keeps no Retrofit of its own, so each get() asks the module again.
 */
package com.torletor.platform.goods.di.retrofit;

import com.torletor.platform.netclient.RetrofitFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RetrofitModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  public final RetrofitModule module;

  public final Provider<RetrofitFactory> retrofitFactoryProvider;

  public RetrofitModule_ProvideRetrofitFactory(RetrofitModule module,
      Provider<RetrofitFactory> retrofitFactoryProvider) {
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

  /**
   * Static form for callers that already hold a RetrofitFactory, with the same null check as
   * get().
   */
  public static Retrofit provideRetrofit(RetrofitModule module, RetrofitFactory retrofitFactory) {
    return Preconditions.checkNotNullFromProvides(module.provideRetrofit(retrofitFactory));
  }
}
