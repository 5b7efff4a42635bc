/*
 * Produces a GoodsCategoriesNetInterface by passing the Retrofit instance from retrofitProvider to
 * the repository module's provideGoodsCatalogNetInterface. Each get asks for Retrofit again and
 * calls the module again, since this class caches nothing. A null result throws a
 * NullPointerException.
 */
package com.torletor.platform.catalog.di.repository;

import com.torletor.platform.listing.android.data.GoodsCategoriesNetInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class GoodsRepositoryModule_ProvideGoodsCatalogNetInterfaceFactory implements Factory<GoodsCategoriesNetInterface> {
  public final GoodsRepositoryModule module;

  /**
   * The base URL, client and converters the interface uses all come from the Retrofit instance
   * this returns.
   */
  public final Provider<Retrofit> retrofitProvider;

  public GoodsRepositoryModule_ProvideGoodsCatalogNetInterfaceFactory(
      GoodsRepositoryModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GoodsCategoriesNetInterface get() {
    return provideGoodsCatalogNetInterface(module, retrofitProvider.get());
  }

  public static GoodsRepositoryModule_ProvideGoodsCatalogNetInterfaceFactory create(
      GoodsRepositoryModule module, Provider<Retrofit> retrofitProvider) {
    return new GoodsRepositoryModule_ProvideGoodsCatalogNetInterfaceFactory(module, retrofitProvider);
  }

  public static GoodsCategoriesNetInterface provideGoodsCatalogNetInterface(
      GoodsRepositoryModule instance, Retrofit retrofit) {
    // Static form for callers that already hold a Retrofit instance.
    return Preconditions.checkNotNullFromProvides(instance.provideGoodsCatalogNetInterface(retrofit));
  }
}
