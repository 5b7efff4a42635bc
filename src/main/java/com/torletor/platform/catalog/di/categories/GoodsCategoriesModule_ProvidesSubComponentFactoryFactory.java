/*
 * Turns the nested GoodsCategoriesSubComponent.Factory into the GoodsCategoriesComponent.Factory
 * type: get takes the inner factory from its provider and passes it, with the stored module, to
 * the module's providesSubComponentFactory. The create method builds this factory, and the static
 * method serves callers that already hold the inner factory.
 */
package com.torletor.platform.catalog.di.categories;

import com.torletor.platform.catalog.categories.GoodsCategoriesComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GoodsCategoriesModule_ProvidesSubComponentFactoryFactory implements Factory<GoodsCategoriesComponent.Factory> {
  public final GoodsCategoriesModule module;

  /**
   * Provider of the nested subcomponent factory, asked once per get call.
   */
  public final Provider<GoodsCategoriesModule.GoodsCategoriesSubComponent.Factory> factoryProvider;

  public GoodsCategoriesModule_ProvidesSubComponentFactoryFactory(GoodsCategoriesModule module,
      Provider<GoodsCategoriesModule.GoodsCategoriesSubComponent.Factory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public GoodsCategoriesComponent.Factory get() {
    return providesSubComponentFactory(module, factoryProvider.get());
  }

  public static GoodsCategoriesModule_ProvidesSubComponentFactoryFactory create(
      GoodsCategoriesModule module,
      Provider<GoodsCategoriesModule.GoodsCategoriesSubComponent.Factory> factoryProvider) {
    return new GoodsCategoriesModule_ProvidesSubComponentFactoryFactory(module, factoryProvider);
  }

  public static GoodsCategoriesComponent.Factory providesSubComponentFactory(
      GoodsCategoriesModule instance,
      GoodsCategoriesModule.GoodsCategoriesSubComponent.Factory factory) {
    // Fails with a NullPointerException if the module returns null instead of a factory.
    return Preconditions.checkNotNullFromProvides(instance.providesSubComponentFactory(factory));
  }
}
