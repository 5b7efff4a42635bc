/*
 * Turns a RetrofitFactory from its provider into a Retrofit through the module's provideRetrofit,
 * and throws NullPointerException if that method returns null.
 */
package com.torletor.platform.auth.di.retrofit;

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
    // Nothing is kept between calls: each get asks the provider for a RetrofitFactory and asks the
    // module for a Retrofit again.
    return provideRetrofit(module, retrofitFactoryProvider.get());
  }

  /**
   * Both create and the constructor only store the module and the provider, so no dependency is
   * resolved until get runs.
   */
  public static RetrofitModule_ProvideRetrofitFactory create(RetrofitModule module,
      Provider<RetrofitFactory> retrofitFactoryProvider) {
    return new RetrofitModule_ProvideRetrofitFactory(module, retrofitFactoryProvider);
  }

  public static Retrofit provideRetrofit(RetrofitModule instance,
      RetrofitFactory retrofitFactory) {
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(retrofitFactory));
  }
}
