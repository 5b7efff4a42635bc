/*
 * Produces a GoodsSuggestionsNetInterface by handing the Retrofit instance from retrofitProvider
 * to the module's provideGoodsSuggestionsNetInterface. Each get asks for Retrofit and calls the
 * module again, and a null result throws a NullPointerException instead of being returned.
 */
package com.torletor.platform.catalog.di.repository;

import com.torletor.platform.listing.android.data.GoodsSuggestionsNetInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class GoodsRepositoryModule_ProvideGoodsSuggestionsNetInterfaceFactory implements Factory<GoodsSuggestionsNetInterface> {
  public final GoodsRepositoryModule module;

  /**
   * Retrofit supplier whose configuration decides how suggestion requests are sent.
   */
  public final Provider<Retrofit> retrofitProvider;

  public GoodsRepositoryModule_ProvideGoodsSuggestionsNetInterfaceFactory(
      GoodsRepositoryModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GoodsSuggestionsNetInterface get() {
    return provideGoodsSuggestionsNetInterface(module, retrofitProvider.get());
  }

  public static GoodsRepositoryModule_ProvideGoodsSuggestionsNetInterfaceFactory create(
      GoodsRepositoryModule module, Provider<Retrofit> retrofitProvider) {
    return new GoodsRepositoryModule_ProvideGoodsSuggestionsNetInterfaceFactory(module, retrofitProvider);
  }

  public static GoodsSuggestionsNetInterface provideGoodsSuggestionsNetInterface(
      GoodsRepositoryModule instance, Retrofit retrofit) {
    // Static form for callers already holding a Retrofit instance.
    return Preconditions.checkNotNullFromProvides(instance.provideGoodsSuggestionsNetInterface(retrofit));
  }
}
