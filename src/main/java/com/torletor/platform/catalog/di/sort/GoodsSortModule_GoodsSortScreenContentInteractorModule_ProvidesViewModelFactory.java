/*
 * Builds a GoodsSortViewModel from a GoodsSortInteractor and the catalog dependencies through the
 * same nested module that supplies the sort interactor. The interactorProvider can be the
 * interactor factory in this document, so one get() here can trigger the whole interactor
 * construction first. Both providers are read again on every call, and a null view model from the
 * module ends in a NullPointerException.
 */
package com.torletor.platform.catalog.di.sort;

import com.torletor.platform.catalog.di.CatalogDependencies;
import com.torletor.platform.catalog.sort.GoodsSortViewModel;
import com.torletor.platform.catalog.sort.mvi.GoodsSortInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GoodsSortModule_GoodsSortScreenContentInteractorModule_ProvidesViewModelFactory implements Factory<GoodsSortViewModel> {
  public final GoodsSortModule.GoodsSortScreenContentInteractorModule module;

  // Resolved before dependenciesProvider on each get(), so a failure in building the interactor
  // surfaces before the dependencies are touched.
  public final Provider<GoodsSortInteractor> interactorProvider;

  public final Provider<CatalogDependencies> dependenciesProvider;

  public GoodsSortModule_GoodsSortScreenContentInteractorModule_ProvidesViewModelFactory(
      GoodsSortModule.GoodsSortScreenContentInteractorModule module,
      Provider<GoodsSortInteractor> interactorProvider,
      Provider<CatalogDependencies> dependenciesProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public GoodsSortViewModel get() {
    return providesViewModel(module, interactorProvider.get(), dependenciesProvider.get());
  }

  public static GoodsSortModule_GoodsSortScreenContentInteractorModule_ProvidesViewModelFactory create(
      GoodsSortModule.GoodsSortScreenContentInteractorModule module,
      Provider<GoodsSortInteractor> interactorProvider,
      Provider<CatalogDependencies> dependenciesProvider) {
    return new GoodsSortModule_GoodsSortScreenContentInteractorModule_ProvidesViewModelFactory(module, interactorProvider, dependenciesProvider);
  }

  public static GoodsSortViewModel providesViewModel(
      GoodsSortModule.GoodsSortScreenContentInteractorModule instance,
      GoodsSortInteractor interactor, CatalogDependencies dependencies) {
    // Static entry point that takes already resolved values; checkNotNullFromProvides still throws
    // NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesViewModel(interactor, dependencies));
  }
}
