/*
 * Supplies a FilterParametersInteractor to Dagger. It takes the screen arguments, the catalog
 * dependencies and a goods-filter local repository from three providers and passes them to the
 * nested module's providesInteractor method. The constructor and create only store the module and
 * the providers; nothing is built until get() runs. Each get() queries every provider again and
 * calls the module again, so this class keeps no instance between calls.
 */
package com.torletor.platform.catalog.di.filterparameters;

import com.torletor.platform.catalog.di.CatalogDependencies;
import com.torletor.platform.catalog.filterparameters.FilterParametersArguments;
import com.torletor.platform.catalog.filterparameters.mvi.FilterParametersInteractor;
import com.torletor.platform.catalog.filters.repository.GoodsFiltersLocalRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FilterParametersModule_GoodsFilterParametersScreenContentInteractorModule_ProvidesInteractorFactory implements Factory<FilterParametersInteractor> {
  /**
   * Module whose providesInteractor does the actual construction; it is kept so get() can pass it
   * to the static helper.
   */
  public final FilterParametersModule.GoodsFilterParametersScreenContentInteractorModule module;

  public final Provider<FilterParametersArguments> argumentsProvider;

  public final Provider<CatalogDependencies> dependenciesProvider;

  public final Provider<GoodsFiltersLocalRepository> localRepositoryProvider;

  public FilterParametersModule_GoodsFilterParametersScreenContentInteractorModule_ProvidesInteractorFactory(
      FilterParametersModule.GoodsFilterParametersScreenContentInteractorModule module,
      Provider<FilterParametersArguments> argumentsProvider,
      Provider<CatalogDependencies> dependenciesProvider,
      Provider<GoodsFiltersLocalRepository> localRepositoryProvider) {
    this.module = module;
    this.argumentsProvider = argumentsProvider;
    this.dependenciesProvider = dependenciesProvider;
    this.localRepositoryProvider = localRepositoryProvider;
  }

  /**
   * Java evaluates arguments left to right, so the providers are queried in the order arguments,
   * dependencies, local repository before the module runs. If one of them throws, the later
   * providers and the module are never reached.
   */
  @Override
  public FilterParametersInteractor get() {
    return providesInteractor(module, argumentsProvider.get(), dependenciesProvider.get(), localRepositoryProvider.get());
  }

  public static FilterParametersModule_GoodsFilterParametersScreenContentInteractorModule_ProvidesInteractorFactory create(
      FilterParametersModule.GoodsFilterParametersScreenContentInteractorModule module,
      Provider<FilterParametersArguments> argumentsProvider,
      Provider<CatalogDependencies> dependenciesProvider,
      Provider<GoodsFiltersLocalRepository> localRepositoryProvider) {
    return new FilterParametersModule_GoodsFilterParametersScreenContentInteractorModule_ProvidesInteractorFactory(module, argumentsProvider, dependenciesProvider, localRepositoryProvider);
  }

  /**
   * Static entry for callers that already hold all three values and need no providers. If the
   * module returns null, checkNotNullFromProvides throws a NullPointerException instead of
   * returning it.
   */
  public static FilterParametersInteractor providesInteractor(
      FilterParametersModule.GoodsFilterParametersScreenContentInteractorModule module,
      FilterParametersArguments arguments, CatalogDependencies dependencies,
      GoodsFiltersLocalRepository localRepository) {
    return Preconditions.checkNotNullFromProvides(module.providesInteractor(arguments, dependencies, localRepository));
  }
}
