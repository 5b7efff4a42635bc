/*
 * Supplies SelectOnMapComponent.Factory by passing the subcomponent factory from its provider to
 * SelectOnMapModule.providesSubComponentFactory and rejecting a null result. Providers are
 * resolved only inside get(), and no result is kept between calls.
 */
package com.torletor.platform.receivemethod.di.map;

import com.torletor.platform.receivemethod.map.SelectOnMapComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SelectOnMapModule_ProvidesSubComponentFactoryFactory implements Factory<SelectOnMapComponent.Factory> {
  public final SelectOnMapModule module;

  /**
   * Asked once per get(). This class stores the provider, not the factory it yields.
   */
  public final Provider<SelectOnMapModule.SelectOnMapSubComponent.Factory> factoryProvider;

  public SelectOnMapModule_ProvidesSubComponentFactoryFactory(SelectOnMapModule module,
      Provider<SelectOnMapModule.SelectOnMapSubComponent.Factory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public SelectOnMapComponent.Factory get() {
    return providesSubComponentFactory(module, factoryProvider.get());
  }

  public static SelectOnMapModule_ProvidesSubComponentFactoryFactory create(
      SelectOnMapModule module, Provider<SelectOnMapModule.SelectOnMapSubComponent.Factory> factoryProvider) {
    return new SelectOnMapModule_ProvidesSubComponentFactoryFactory(module, factoryProvider);
  }

  public static SelectOnMapComponent.Factory providesSubComponentFactory(SelectOnMapModule instance,
      SelectOnMapModule.SelectOnMapSubComponent.Factory factory) {
    // Conversion happens in the module. A null return throws NullPointerException, so get() never
    // hands back null.
    return Preconditions.checkNotNullFromProvides(instance.providesSubComponentFactory(factory));
  }
}
