/*
 * Builds the goods feature's GoodsApi: each get() resolves GoodsDependencies from its provider and
 * passes them to the module's providesGoodsApi, and a null result throws NullPointerException
 * through Dagger's Preconditions.checkNotNullFromProvides.
 */
package com.torletor.platform.goods.di;

import com.torletor.platform.goods.GoodsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GoodsModule_ProvidesGoodsApiFactory implements Factory<GoodsApi> {
  private final GoodsModule module;
  private final Provider<GoodsDependencies> dependencies;

  public GoodsModule_ProvidesGoodsApiFactory(
      GoodsModule module, Provider<GoodsDependencies> dependencies) {
    this.module = module;
    this.dependencies = dependencies;
  }

  @Override
  public GoodsApi get() {
    return providesGoodsApi(module, dependencies.get());
  }

  /**
   * Can be called directly with dependencies that are already resolved; get() routes through it.
   */
  public static GoodsApi providesGoodsApi(GoodsModule instance, GoodsDependencies dependencies) {
    return Preconditions.checkNotNullFromProvides(instance.providesGoodsApi(dependencies));
  }
}
