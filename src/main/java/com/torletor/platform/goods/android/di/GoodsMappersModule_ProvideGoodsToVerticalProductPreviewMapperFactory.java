/*
 * Dagger factory that builds a GoodsToVerticalProductPreviewMapper from a Context and two other
 * mappers: the battery-state mapper for goods counts and the prices-state mapper. The constructor
 * stores the module and the three providers. Each get() call resolves all three providers and
 * passes the values, in order, to the static helper. That helper calls the module and rejects a
 * null result.
 */
package com.torletor.platform.goods.android.di;

import android.content.Context;

import com.torletor.platform.goods.android.mapper.GoodsCountToBatteryStateMapper;
import com.torletor.platform.goods.android.mapper.GoodsToVerticalProductPreviewMapper;
import com.torletor.platform.goods.android.mapper.PricesStateMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GoodsMappersModule_ProvideGoodsToVerticalProductPreviewMapperFactory implements Factory<GoodsToVerticalProductPreviewMapper> {
  public final GoodsMappersModule module;

  public final Provider<Context> contextProvider;

  /**
   * Resolved anew on each get() call, so the composed mapper receives whatever instance this
   * provider yields at that moment; any scoping comes from the provider, not from this factory.
   */
  public final Provider<GoodsCountToBatteryStateMapper> goodsCountToBatteryStateMapperProvider;

  public final Provider<PricesStateMapper> pricesStateMapperProvider;

  public GoodsMappersModule_ProvideGoodsToVerticalProductPreviewMapperFactory(
      GoodsMappersModule module, Provider<Context> contextProvider,
      Provider<GoodsCountToBatteryStateMapper> goodsCountToBatteryStateMapperProvider,
      Provider<PricesStateMapper> pricesStateMapperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.goodsCountToBatteryStateMapperProvider = goodsCountToBatteryStateMapperProvider;
    this.pricesStateMapperProvider = pricesStateMapperProvider;
  }

  @Override
  public GoodsToVerticalProductPreviewMapper get() {
    // The argument order must match the module method: context, then the battery-state mapper,
    // then the prices mapper. The providers are queried left to right before the module runs.
    return provideGoodsToVerticalProductPreviewMapper(module, contextProvider.get(), goodsCountToBatteryStateMapperProvider.get(), pricesStateMapperProvider.get());
  }

  public static GoodsMappersModule_ProvideGoodsToVerticalProductPreviewMapperFactory create(
      GoodsMappersModule module, Provider<Context> contextProvider,
      Provider<GoodsCountToBatteryStateMapper> goodsCountToBatteryStateMapperProvider,
      Provider<PricesStateMapper> pricesStateMapperProvider) {
    return new GoodsMappersModule_ProvideGoodsToVerticalProductPreviewMapperFactory(module, contextProvider, goodsCountToBatteryStateMapperProvider, pricesStateMapperProvider);
  }

  public static GoodsToVerticalProductPreviewMapper provideGoodsToVerticalProductPreviewMapper(
      GoodsMappersModule instance, Context context,
      GoodsCountToBatteryStateMapper goodsCountToBatteryStateMapper,
      PricesStateMapper pricesStateMapper) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException at this
    // point, so a null mapper is never returned.
    return Preconditions.checkNotNullFromProvides(instance.provideGoodsToVerticalProductPreviewMapper(context, goodsCountToBatteryStateMapper, pricesStateMapper));
  }
}
