/*
 * Builds a FilterParametersViewModel for Dagger from a FilterParametersInteractor and the catalog
 * dependencies, handing construction to the nested module's providesViewModel. The interactor
 * provider's type is the one the interactor factory in this package produces. Nothing is cached
 * here: every get() fetches both inputs again and calls the module anew.
 */
package com.torletor.platform.catalog.di.filterparameters;

import com.torletor.platform.catalog.di.CatalogDependencies;
import com.torletor.platform.catalog.filterparameters.FilterParametersViewModel;
import com.torletor.platform.catalog.filterparameters.mvi.FilterParametersInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FilterParametersModule_GoodsFilterParametersScreenContentInteractorModule_ProvidesViewModelFactory implements Factory<FilterParametersViewModel> {
  public final FilterParametersModule.GoodsFilterParametersScreenContentInteractorModule module;

  public final Provider<FilterParametersInteractor> interactorProvider;

  public final Provider<CatalogDependencies> dependenciesProvider;

  public FilterParametersModule_GoodsFilterParametersScreenContentInteractorModule_ProvidesViewModelFactory(
      FilterParametersModule.GoodsFilterParametersScreenContentInteractorModule module,
      Provider<FilterParametersInteractor> interactorProvider,
      Provider<CatalogDependencies> dependenciesProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.dependenciesProvider = dependenciesProvider;
  }

  /**
   * The interactor is fetched before the dependencies. If creating the interactor throws,
   * dependenciesProvider is never asked.
   */
  @Override
  public FilterParametersViewModel get() {
    return providesViewModel(module, interactorProvider.get(), dependenciesProvider.get());
  }

  public static FilterParametersModule_GoodsFilterParametersScreenContentInteractorModule_ProvidesViewModelFactory create(
      FilterParametersModule.GoodsFilterParametersScreenContentInteractorModule module,
      Provider<FilterParametersInteractor> interactorProvider,
      Provider<CatalogDependencies> dependenciesProvider) {
    return new FilterParametersModule_GoodsFilterParametersScreenContentInteractorModule_ProvidesViewModelFactory(module, interactorProvider, dependenciesProvider);
  }

  /**
   * A null from the module's providesViewModel never escapes, because checkNotNullFromProvides
   * throws a NullPointerException instead.
   */
  public static FilterParametersViewModel providesViewModel(
      FilterParametersModule.GoodsFilterParametersScreenContentInteractorModule module,
      FilterParametersInteractor interactor, CatalogDependencies dependencies) {
    return Preconditions.checkNotNullFromProvides(module.providesViewModel(interactor, dependencies));
  }
}
