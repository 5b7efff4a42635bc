/*
 * Exposes GoodsSortModule's sub-component factory as a GoodsSortComponent.Factory. get() resolves
 * the inner GoodsSortSubComponent.Factory, passes it to providesSubComponentFactory, and throws
 * NullPointerException if the module returns null.
 */
package com.torletor.platform.catalog.di.sort;

import com.torletor.platform.catalog.sort.GoodsSortComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GoodsSortModule_ProvidesSubComponentFactoryFactory implements Factory<GoodsSortComponent.Factory> {
  public final GoodsSortModule module;

  // Looked up again on every get(); apart from the module, this factory stores nothing.
  public final Provider<GoodsSortModule.GoodsSortSubComponent.Factory> factoryProvider;

  public GoodsSortModule_ProvidesSubComponentFactoryFactory(GoodsSortModule module,
      Provider<GoodsSortModule.GoodsSortSubComponent.Factory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public GoodsSortComponent.Factory get() {
    return providesSubComponentFactory(module, factoryProvider.get());
  }

  public static GoodsSortModule_ProvidesSubComponentFactoryFactory create(GoodsSortModule module,
      Provider<GoodsSortModule.GoodsSortSubComponent.Factory> factoryProvider) {
    return new GoodsSortModule_ProvidesSubComponentFactoryFactory(module, factoryProvider);
  }

  // Callers holding a resolved inner factory can use this directly; the conversion between the two
  // factory types happens in the module.
  public static GoodsSortComponent.Factory providesSubComponentFactory(GoodsSortModule instance,
      GoodsSortModule.GoodsSortSubComponent.Factory factory) {
    return Preconditions.checkNotNullFromProvides(instance.providesSubComponentFactory(factory));
  }
}
