/*
 * Supplies GoodsSubCategoriesComponent.Factory by adapting the factory of the nested
 * GoodsSubCategoriesSubComponent. get takes that factory from its provider and passes it to the
 * module's providesSubComponentFactory through the static method of the same name.
 */
package com.torletor.platform.catalog.di.subcategories;

import com.torletor.platform.catalog.subcategories.GoodsSubCategoriesComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GoodsSubCategoriesModule_ProvidesSubComponentFactoryFactory implements Factory<GoodsSubCategoriesComponent.Factory> {
  public final GoodsSubCategoriesModule module;

  /**
   * Read on every get, and no adapted result is kept between calls.
   */
  public final Provider<GoodsSubCategoriesModule.GoodsSubCategoriesSubComponent.Factory> factoryProvider;

  public GoodsSubCategoriesModule_ProvidesSubComponentFactoryFactory(
      GoodsSubCategoriesModule module,
      Provider<GoodsSubCategoriesModule.GoodsSubCategoriesSubComponent.Factory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public GoodsSubCategoriesComponent.Factory get() {
    return providesSubComponentFactory(module, factoryProvider.get());
  }

  public static GoodsSubCategoriesModule_ProvidesSubComponentFactoryFactory create(
      GoodsSubCategoriesModule module,
      Provider<GoodsSubCategoriesModule.GoodsSubCategoriesSubComponent.Factory> factoryProvider) {
    return new GoodsSubCategoriesModule_ProvidesSubComponentFactoryFactory(module, factoryProvider);
  }

  public static GoodsSubCategoriesComponent.Factory providesSubComponentFactory(GoodsSubCategoriesModule instance,
      GoodsSubCategoriesModule.GoodsSubCategoriesSubComponent.Factory factory) {
    // A null return from the module becomes a NullPointerException here, so the component factory
    // handed out is never null.
    return Preconditions.checkNotNullFromProvides(instance.providesSubComponentFactory(factory));
  }
}
