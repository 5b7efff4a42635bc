/*
 * Produces a GoodsFiltersViewModel for Dagger by fetching a GoodsFiltersInteractor and the catalog
 * dependencies and passing them to FiltersScreenContentInteractorModule.providesViewModel. Its
 * interactor provider accepts the type made by the interactor factory in this package. Every get()
 * repeats both lookups and the module call, and no instance is held here.
 */
package com.torletor.platform.catalog.di.filters;

import com.torletor.platform.catalog.di.CatalogDependencies;
import com.torletor.platform.catalog.filters.GoodsFiltersViewModel;
import com.torletor.platform.catalog.filters.mvi.GoodsFiltersInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GoodsFiltersModule_FiltersScreenContentInteractorModule_ProvidesViewModelFactory implements Factory<GoodsFiltersViewModel> {
  public final GoodsFiltersModule.FiltersScreenContentInteractorModule module;

  public final Provider<GoodsFiltersInteractor> interactorProvider;

  public final Provider<CatalogDependencies> dependenciesProvider;

  public GoodsFiltersModule_FiltersScreenContentInteractorModule_ProvidesViewModelFactory(
      GoodsFiltersModule.FiltersScreenContentInteractorModule module,
      Provider<GoodsFiltersInteractor> interactorProvider,
      Provider<CatalogDependencies> dependenciesProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public GoodsFiltersViewModel get() {
    // The interactor comes first and the dependencies second. If obtaining the interactor throws,
    // the dependencies provider is not called.
    return providesViewModel(module, interactorProvider.get(), dependenciesProvider.get());
  }

  public static GoodsFiltersModule_FiltersScreenContentInteractorModule_ProvidesViewModelFactory create(
      GoodsFiltersModule.FiltersScreenContentInteractorModule module,
      Provider<GoodsFiltersInteractor> interactorProvider,
      Provider<CatalogDependencies> dependenciesProvider) {
    return new GoodsFiltersModule_FiltersScreenContentInteractorModule_ProvidesViewModelFactory(module, interactorProvider, dependenciesProvider);
  }

  /**
   * checkNotNullFromProvides turns a null view model from the module into a NullPointerException.
   */
  public static GoodsFiltersViewModel providesViewModel(
      GoodsFiltersModule.FiltersScreenContentInteractorModule module,
      GoodsFiltersInteractor interactor, CatalogDependencies dependencies) {
    return Preconditions.checkNotNullFromProvides(module.providesViewModel(interactor, dependencies));
  }
}
