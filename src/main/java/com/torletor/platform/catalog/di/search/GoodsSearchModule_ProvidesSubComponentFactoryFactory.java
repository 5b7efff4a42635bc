/*
 * Adapts the search sub-component's own factory to the GoodsSearchComponent.Factory type by
 * passing it through GoodsSearchModule.providesSubComponentFactory. get() fetches the inner
 * factory on each call and turns a null result into a NullPointerException.
 */
package com.torletor.platform.catalog.di.search;

import com.torletor.platform.catalog.search.GoodsSearchComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GoodsSearchModule_ProvidesSubComponentFactoryFactory implements Factory<GoodsSearchComponent.Factory> {
  public final GoodsSearchModule module;

  public final Provider<GoodsSearchModule.GoodsSearchSubComponent.Factory> factoryProvider;

  public GoodsSearchModule_ProvidesSubComponentFactoryFactory(GoodsSearchModule module,
      Provider<GoodsSearchModule.GoodsSearchSubComponent.Factory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public GoodsSearchComponent.Factory get() {
    // The inner factory is resolved on every call; this class keeps no result between calls.
    return providesSubComponentFactory(module, factoryProvider.get());
  }

  public static GoodsSearchModule_ProvidesSubComponentFactoryFactory create(
      GoodsSearchModule module, Provider<GoodsSearchModule.GoodsSearchSubComponent.Factory> factoryProvider) {
    return new GoodsSearchModule_ProvidesSubComponentFactoryFactory(module, factoryProvider);
  }

  public static GoodsSearchComponent.Factory providesSubComponentFactory(GoodsSearchModule instance,
      GoodsSearchModule.GoodsSearchSubComponent.Factory factory) {
    // Static form for callers that already hold a resolved factory; the module decides how the two
    // factory types relate.
    return Preconditions.checkNotNullFromProvides(instance.providesSubComponentFactory(factory));
  }
}
