/*
 * Turns a FiltersSubComponent.Factory into the GoodsFiltersComponent.Factory type through the
 * module's providesSubComponentFactory, so Dagger can hand out the component factory type. Each
 * get() takes the sub-component factory from its provider and calls the module again.
 */
package com.torletor.platform.catalog.di.filters;

import com.torletor.platform.catalog.filters.GoodsFiltersComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GoodsFiltersModule_ProvidesSubComponentFactoryFactory implements Factory<GoodsFiltersComponent.Factory> {
  public final GoodsFiltersModule module;

  public final Provider<GoodsFiltersModule.FiltersSubComponent.Factory> factoryProvider;

  public GoodsFiltersModule_ProvidesSubComponentFactoryFactory(GoodsFiltersModule module,
      Provider<GoodsFiltersModule.FiltersSubComponent.Factory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public GoodsFiltersComponent.Factory get() {
    return providesSubComponentFactory(module, factoryProvider.get());
  }

  public static GoodsFiltersModule_ProvidesSubComponentFactoryFactory create(GoodsFiltersModule module,
      Provider<GoodsFiltersModule.FiltersSubComponent.Factory> factoryProvider) {
    return new GoodsFiltersModule_ProvidesSubComponentFactoryFactory(module, factoryProvider);
  }

  /**
   * If the module returns null, checkNotNullFromProvides throws a NullPointerException rather than
   * returning it.
   */
  public static GoodsFiltersComponent.Factory providesSubComponentFactory(GoodsFiltersModule module,
      GoodsFiltersModule.FiltersSubComponent.Factory factory) {
    return Preconditions.checkNotNullFromProvides(module.providesSubComponentFactory(factory));
  }
}
