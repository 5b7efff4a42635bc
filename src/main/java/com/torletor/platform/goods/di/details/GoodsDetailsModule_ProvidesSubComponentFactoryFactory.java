/*
 * Exposes a GoodsDetailsComponent.Factory obtained by handing the nested
 * GoodsDetailsSubComponent.Factory to GoodsDetailsModule.providesSubComponentFactory. get() takes
 * the subcomponent factory from its provider and passes it to the module; a null result throws a
 * NullPointerException.
 */
package com.torletor.platform.goods.di.details;

import com.torletor.platform.goods.details.GoodsDetailsComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GoodsDetailsModule_ProvidesSubComponentFactoryFactory implements Factory<GoodsDetailsComponent.Factory> {
  public final GoodsDetailsModule module;

  /**
   * Provider of the factory type declared inside GoodsDetailsModule. It is asked once per get(),
   * and the module decides which GoodsDetailsComponent.Factory to return for it.
   */
  public final Provider<GoodsDetailsModule.GoodsDetailsSubComponent.Factory> factoryProvider;

  public GoodsDetailsModule_ProvidesSubComponentFactoryFactory(GoodsDetailsModule module,
      Provider<GoodsDetailsModule.GoodsDetailsSubComponent.Factory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public GoodsDetailsComponent.Factory get() {
    return providesSubComponentFactory(module, factoryProvider.get());
  }

  public static GoodsDetailsModule_ProvidesSubComponentFactoryFactory create(
      GoodsDetailsModule module, Provider<GoodsDetailsModule.GoodsDetailsSubComponent.Factory> factoryProvider) {
    return new GoodsDetailsModule_ProvidesSubComponentFactoryFactory(module, factoryProvider);
  }

  public static GoodsDetailsComponent.Factory providesSubComponentFactory(GoodsDetailsModule module,
      GoodsDetailsModule.GoodsDetailsSubComponent.Factory factory) {
    return Preconditions.checkNotNullFromProvides(module.providesSubComponentFactory(factory));
  }
}
