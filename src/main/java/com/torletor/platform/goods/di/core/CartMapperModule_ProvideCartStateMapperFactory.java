/*
 * Supplies a CartStateMapper built by the module from an Android Context and a
 * GoodsCountToBatteryStateMapper. Both inputs are obtained from their providers each time get()
 * runs and are then handed to provideCartStateMapper, which decides how the count-to-battery
 * mapper is used. Unlike the comment factories, this one needs a Context, so it can only be
 * resolved in a graph that binds one.
 */
package com.torletor.platform.goods.di.core;

import android.content.Context;

import com.torletor.platform.goods.android.mapper.GoodsCountToBatteryStateMapper;
import com.torletor.platform.goods.mappers.CartStateMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CartMapperModule_ProvideCartStateMapperFactory implements Factory<CartStateMapper> {
  public final CartMapperModule module;

  /**
   * Provides the Context forwarded to the module; whether it is an application or activity context
   * depends on what the graph binds.
   */
  public final Provider<Context> contextProvider;

  public final Provider<GoodsCountToBatteryStateMapper> goodsCountToBatteryStateMapperProvider;

  public CartMapperModule_ProvideCartStateMapperFactory(CartMapperModule module,
      Provider<Context> contextProvider,
      Provider<GoodsCountToBatteryStateMapper> goodsCountToBatteryStateMapperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.goodsCountToBatteryStateMapperProvider = goodsCountToBatteryStateMapperProvider;
  }

  @Override
  public CartStateMapper get() {
    return provideCartStateMapper(module, contextProvider.get(), goodsCountToBatteryStateMapperProvider.get());
  }

  public static CartMapperModule_ProvideCartStateMapperFactory create(CartMapperModule module,
      Provider<Context> contextProvider,
      Provider<GoodsCountToBatteryStateMapper> goodsCountToBatteryStateMapperProvider) {
    return new CartMapperModule_ProvideCartStateMapperFactory(module, contextProvider, goodsCountToBatteryStateMapperProvider);
  }

  public static CartStateMapper provideCartStateMapper(CartMapperModule instance, Context context,
      GoodsCountToBatteryStateMapper goodsCountToBatteryStateMapper) {
    // A null mapper from the module raises a NullPointerException here instead of reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(instance.provideCartStateMapper(context, goodsCountToBatteryStateMapper));
  }
}
