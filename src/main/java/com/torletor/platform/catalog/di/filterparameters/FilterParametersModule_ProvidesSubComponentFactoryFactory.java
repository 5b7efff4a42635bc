/*
 * Adapts a FilterParametersSubComponent.Factory into the FilterParametersComponent.Factory type by
 * passing it through the module's providesSubComponentFactory. Code that asks Dagger for the
 * component factory type receives whatever the module returns. Each get() takes the sub-component
 * factory from its provider and calls the module again.
 */
package com.torletor.platform.catalog.di.filterparameters;

import com.torletor.platform.catalog.filterparameters.FilterParametersComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FilterParametersModule_ProvidesSubComponentFactoryFactory implements Factory<FilterParametersComponent.Factory> {
  public final FilterParametersModule module;

  public final Provider<FilterParametersModule.FilterParametersSubComponent.Factory> factoryProvider;

  public FilterParametersModule_ProvidesSubComponentFactoryFactory(FilterParametersModule module,
      Provider<FilterParametersModule.FilterParametersSubComponent.Factory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public FilterParametersComponent.Factory get() {
    return providesSubComponentFactory(module, factoryProvider.get());
  }

  public static FilterParametersModule_ProvidesSubComponentFactoryFactory create(
      FilterParametersModule module,
      Provider<FilterParametersModule.FilterParametersSubComponent.Factory> factoryProvider) {
    return new FilterParametersModule_ProvidesSubComponentFactoryFactory(module, factoryProvider);
  }

  /**
   * Any null the module returns is rejected by checkNotNullFromProvides with a
   * NullPointerException.
   */
  public static FilterParametersComponent.Factory providesSubComponentFactory(
      FilterParametersModule module, FilterParametersModule.FilterParametersSubComponent.Factory factory) {
    return Preconditions.checkNotNullFromProvides(module.providesSubComponentFactory(factory));
  }
}
