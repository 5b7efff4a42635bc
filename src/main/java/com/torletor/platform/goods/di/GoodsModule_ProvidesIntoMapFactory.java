/*
 * Produces the goods feature's Component by resolving GoodsApi and passing it to the module's
 * providesIntoMap; the result is null-checked, so a null from the module throws
 * NullPointerException.
 */
package com.torletor.platform.goods.di;

import com.lansatec.feature.api.Component;
import com.torletor.platform.goods.GoodsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GoodsModule_ProvidesIntoMapFactory implements Factory<Component> {
  private final GoodsModule module;
  private final Provider<GoodsApi> goodsApiProvider;

  public GoodsModule_ProvidesIntoMapFactory(
      GoodsModule module, Provider<GoodsApi> goodsApiProvider) {
    this.module = module;
    this.goodsApiProvider = goodsApiProvider;
  }

  @Override
  public Component get() {
    // The GoodsApi is fetched from its provider on every call; this factory keeps no copy.
    return providesIntoMap(module, goodsApiProvider.get());
  }

  public static Component providesIntoMap(GoodsModule instance, GoodsApi goodsApi) {
    return Preconditions.checkNotNullFromProvides(instance.providesIntoMap(goodsApi));
  }
}
