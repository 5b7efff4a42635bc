/*
 * Dagger factory that supplies a GoodsCountToBatteryStateMapper by calling the module's provider
 * method with a Context. Each get() call fetches the Context from its provider and passes it to
 * the static helper, so every call builds through the module again.
 */
package com.torletor.platform.goods.android.di;

import android.content.Context;

import com.torletor.platform.goods.android.mapper.GoodsCountToBatteryStateMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GoodsMappersModule_ProvideGoodsCountToBatteryStateMapperFactory implements Factory<GoodsCountToBatteryStateMapper> {
  public final GoodsMappersModule module;

  public final Provider<Context> contextProvider;

  public GoodsMappersModule_ProvideGoodsCountToBatteryStateMapperFactory(GoodsMappersModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public GoodsCountToBatteryStateMapper get() {
    return provideGoodsCountToBatteryStateMapper(module, contextProvider.get());
  }

  public static GoodsMappersModule_ProvideGoodsCountToBatteryStateMapperFactory create(
      GoodsMappersModule module, Provider<Context> contextProvider) {
    return new GoodsMappersModule_ProvideGoodsCountToBatteryStateMapperFactory(module, contextProvider);
  }

  public static GoodsCountToBatteryStateMapper provideGoodsCountToBatteryStateMapper(
      GoodsMappersModule instance, Context context) {
    // The module's result passes through checkNotNullFromProvides, which throws a
    // NullPointerException if the module returned null.
    return Preconditions.checkNotNullFromProvides(instance.provideGoodsCountToBatteryStateMapper(context));
  }
}
