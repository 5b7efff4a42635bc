/*
 * Creates the GoodsCommentsNetInterface by passing the Retrofit instance from its provider to the
 * module's provideReceiveMethodNetInterface. Retrofit is its only input, so the interface's
 * configuration, such as base URL and converters, comes entirely from whichever Retrofit the
 * provider yields.
 */
package com.torletor.platform.goods.di.comments.repository;

import com.torletor.platform.goods.comments.data.GoodsCommentsNetInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class GoodsCommentsRepositoryModule_ProvideReceiveMethodNetInterfaceFactory implements Factory<GoodsCommentsNetInterface> {
  public final GoodsCommentsRepositoryModule module;

  public final Provider<Retrofit> retrofitProvider;

  public GoodsCommentsRepositoryModule_ProvideReceiveMethodNetInterfaceFactory(
      GoodsCommentsRepositoryModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GoodsCommentsNetInterface get() {
    // This class caches nothing, so each get() fetches Retrofit and asks the module for an
    // interface again.
    return provideReceiveMethodNetInterface(module, retrofitProvider.get());
  }

  public static GoodsCommentsRepositoryModule_ProvideReceiveMethodNetInterfaceFactory create(
      GoodsCommentsRepositoryModule module, Provider<Retrofit> retrofitProvider) {
    return new GoodsCommentsRepositoryModule_ProvideReceiveMethodNetInterfaceFactory(module, retrofitProvider);
  }

  public static GoodsCommentsNetInterface provideReceiveMethodNetInterface(
      GoodsCommentsRepositoryModule instance, Retrofit retrofit) {
    // checkNotNullFromProvides turns a null result into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideReceiveMethodNetInterface(retrofit));
  }
}
