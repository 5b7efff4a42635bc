/*
 * Hands Dagger the SearchAddressComponent.Factory that the module derives from the subcomponent's
 * own factory. get() pulls the SearchAddressSubComponent.Factory from its provider on each call.
 * It passes that factory and the module to the static providesSubComponentFactory, so the module
 * method decides how the subcomponent factory is exposed as the component factory.
 */
package com.torletor.platform.receivemethod.di.search.address;

import com.torletor.platform.receivemethod.search.address.SearchAddressComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchAddressModule_ProvidesSubComponentFactoryFactory implements Factory<SearchAddressComponent.Factory> {
  public final SearchAddressModule module;

  public final Provider<SearchAddressModule.SearchAddressSubComponent.Factory> factoryProvider;

  public SearchAddressModule_ProvidesSubComponentFactoryFactory(SearchAddressModule module,
      Provider<SearchAddressModule.SearchAddressSubComponent.Factory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public SearchAddressComponent.Factory get() {
    return providesSubComponentFactory(module, factoryProvider.get());
  }

  public static SearchAddressModule_ProvidesSubComponentFactoryFactory create(
      SearchAddressModule module,
      Provider<SearchAddressModule.SearchAddressSubComponent.Factory> factoryProvider) {
    return new SearchAddressModule_ProvidesSubComponentFactoryFactory(module, factoryProvider);
  }

  public static SearchAddressComponent.Factory providesSubComponentFactory(
      SearchAddressModule instance,
      SearchAddressModule.SearchAddressSubComponent.Factory factory) {
    // A null returned by the module makes checkNotNullFromProvides throw, so callers of get()
    // never receive a null factory.
    return Preconditions.checkNotNullFromProvides(instance.providesSubComponentFactory(factory));
  }
}
