/*
 * Supplies a GoodsFiltersInteractor to Dagger. get() gathers GoodsFiltersArguments, the catalog
 * dependencies and a GoodsFiltersLocalRepository from its providers and passes them to the nested
 * FiltersScreenContentInteractorModule. The repository provider's type is what
 * GoodsFiltersModule_ProvideGoodsFiltersLocalRepositoryFactory in this package produces. Nothing
 * is kept between calls, so each get() repeats the provider lookups and the module call.
 */
package com.torletor.platform.catalog.di.filters;

import com.torletor.platform.catalog.di.CatalogDependencies;
import com.torletor.platform.catalog.filters.GoodsFiltersArguments;
import com.torletor.platform.catalog.filters.mvi.GoodsFiltersInteractor;
import com.torletor.platform.catalog.filters.repository.GoodsFiltersLocalRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GoodsFiltersModule_FiltersScreenContentInteractorModule_ProvidesInteractorFactory implements Factory<GoodsFiltersInteractor> {
  public final GoodsFiltersModule.FiltersScreenContentInteractorModule module;

  public final Provider<GoodsFiltersArguments> argumentsProvider;

  public final Provider<CatalogDependencies> dependenciesProvider;

  public final Provider<GoodsFiltersLocalRepository> localRepositoryProvider;

  public GoodsFiltersModule_FiltersScreenContentInteractorModule_ProvidesInteractorFactory(
      GoodsFiltersModule.FiltersScreenContentInteractorModule module,
      Provider<GoodsFiltersArguments> argumentsProvider,
      Provider<CatalogDependencies> dependenciesProvider,
      Provider<GoodsFiltersLocalRepository> localRepositoryProvider) {
    this.module = module;
    this.argumentsProvider = argumentsProvider;
    this.dependenciesProvider = dependenciesProvider;
    this.localRepositoryProvider = localRepositoryProvider;
  }

  @Override
  public GoodsFiltersInteractor get() {
    // By Java's left-to-right evaluation, arguments are read first, then dependencies, then the
    // repository. The module is called only after all three have been supplied.
    return providesInteractor(module, argumentsProvider.get(), dependenciesProvider.get(), localRepositoryProvider.get());
  }

  public static GoodsFiltersModule_FiltersScreenContentInteractorModule_ProvidesInteractorFactory create(
      GoodsFiltersModule.FiltersScreenContentInteractorModule module,
      Provider<GoodsFiltersArguments> argumentsProvider,
      Provider<CatalogDependencies> dependenciesProvider,
      Provider<GoodsFiltersLocalRepository> localRepositoryProvider) {
    return new GoodsFiltersModule_FiltersScreenContentInteractorModule_ProvidesInteractorFactory(module, argumentsProvider, dependenciesProvider, localRepositoryProvider);
  }

  /**
   * Usable without providers when the caller already has all three values. A null interactor from
   * the module causes a NullPointerException rather than a null return.
   */
  public static GoodsFiltersInteractor providesInteractor(
      GoodsFiltersModule.FiltersScreenContentInteractorModule module,
      GoodsFiltersArguments arguments, CatalogDependencies dependencies,
      GoodsFiltersLocalRepository localRepository) {
    return Preconditions.checkNotNullFromProvides(module.providesInteractor(arguments, dependencies, localRepository));
  }
}
