/*
 * Builds a GoodsSortInteractor from the sort screen arguments and the catalog dependencies by
 * passing them to the nested sort screen content module. get() resolves both providers on each
 * call, arguments first. The static providesInteractor makes the same module call for callers that
 * already hold the values. A null returned by the module raises a NullPointerException.
 */
package com.torletor.platform.catalog.di.sort;

import com.torletor.platform.catalog.di.CatalogDependencies;
import com.torletor.platform.catalog.sort.GoodsSortArguments;
import com.torletor.platform.catalog.sort.mvi.GoodsSortInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GoodsSortModule_GoodsSortScreenContentInteractorModule_ProvidesInteractorFactory implements Factory<GoodsSortInteractor> {
  // Module instance that holds the providesInteractor logic; it is fixed at construction and
  // reused for every get().
  public final GoodsSortModule.GoodsSortScreenContentInteractorModule module;

  public final Provider<GoodsSortArguments> argumentsProvider;

  public final Provider<CatalogDependencies> dependenciesProvider;

  public GoodsSortModule_GoodsSortScreenContentInteractorModule_ProvidesInteractorFactory(
      GoodsSortModule.GoodsSortScreenContentInteractorModule module,
      Provider<GoodsSortArguments> argumentsProvider,
      Provider<CatalogDependencies> dependenciesProvider) {
    this.module = module;
    this.argumentsProvider = argumentsProvider;
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public GoodsSortInteractor get() {
    // The argument order here must match the module's providesInteractor(arguments, dependencies)
    // signature, which differs from the order used by the search interactor.
    return providesInteractor(module, argumentsProvider.get(), dependenciesProvider.get());
  }

  public static GoodsSortModule_GoodsSortScreenContentInteractorModule_ProvidesInteractorFactory create(
      GoodsSortModule.GoodsSortScreenContentInteractorModule module,
      Provider<GoodsSortArguments> argumentsProvider,
      Provider<CatalogDependencies> dependenciesProvider) {
    return new GoodsSortModule_GoodsSortScreenContentInteractorModule_ProvidesInteractorFactory(module, argumentsProvider, dependenciesProvider);
  }

  public static GoodsSortInteractor providesInteractor(
      GoodsSortModule.GoodsSortScreenContentInteractorModule instance,
      GoodsSortArguments arguments, CatalogDependencies dependencies) {
    return Preconditions.checkNotNullFromProvides(instance.providesInteractor(arguments, dependencies));
  }
}
