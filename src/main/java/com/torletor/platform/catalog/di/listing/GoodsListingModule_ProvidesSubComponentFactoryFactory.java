/*
 * Supplies a GoodsListingComponent.Factory by passing the nested GoodsListingSubComponent.Factory
 * to the module's providesSubComponentFactory and returning the result. Each get resolves
 * factoryProvider again and repeats the call. A null return throws a NullPointerException instead
 * of reaching callers.
 */
package com.torletor.platform.catalog.di.listing;

import com.torletor.platform.catalog.listing.GoodsListingComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GoodsListingModule_ProvidesSubComponentFactoryFactory implements Factory<GoodsListingComponent.Factory> {
  public final GoodsListingModule module;

  /**
   * The only input besides the module. Its nested factory type is what the module turns into the
   * outer GoodsListingComponent.Factory.
   */
  public final Provider<GoodsListingModule.GoodsListingSubComponent.Factory> factoryProvider;

  public GoodsListingModule_ProvidesSubComponentFactoryFactory(GoodsListingModule module,
      Provider<GoodsListingModule.GoodsListingSubComponent.Factory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public GoodsListingComponent.Factory get() {
    return providesSubComponentFactory(module, factoryProvider.get());
  }

  public static GoodsListingModule_ProvidesSubComponentFactoryFactory create(
      GoodsListingModule module,
      Provider<GoodsListingModule.GoodsListingSubComponent.Factory> factoryProvider) {
    return new GoodsListingModule_ProvidesSubComponentFactoryFactory(module, factoryProvider);
  }

  public static GoodsListingComponent.Factory providesSubComponentFactory(
      GoodsListingModule instance,
      GoodsListingModule.GoodsListingSubComponent.Factory factory) {
    // Static form used with an already-resolved factory, bypassing Provider lookup.
    return Preconditions.checkNotNullFromProvides(instance.providesSubComponentFactory(factory));
  }
}
