/*
 * Creates the GoodsFiltersLocalRepository for Dagger from the catalog dependencies by calling the
 * module's provideGoodsFiltersLocalRepository. Both interactor factories shown here take a
 * provider of this repository type. Each get() reads the dependencies and calls the module again.
 */
package com.torletor.platform.catalog.di.filters;

import com.torletor.platform.catalog.di.CatalogDependencies;
import com.torletor.platform.catalog.filters.repository.GoodsFiltersLocalRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GoodsFiltersModule_ProvideGoodsFiltersLocalRepositoryFactory implements Factory<GoodsFiltersLocalRepository> {
  public final GoodsFiltersModule module;

  public final Provider<CatalogDependencies> dependenciesProvider;

  public GoodsFiltersModule_ProvideGoodsFiltersLocalRepositoryFactory(GoodsFiltersModule module,
      Provider<CatalogDependencies> dependenciesProvider) {
    this.module = module;
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public GoodsFiltersLocalRepository get() {
    return provideGoodsFiltersLocalRepository(module, dependenciesProvider.get());
  }

  public static GoodsFiltersModule_ProvideGoodsFiltersLocalRepositoryFactory create(
      GoodsFiltersModule module, Provider<CatalogDependencies> dependenciesProvider) {
    return new GoodsFiltersModule_ProvideGoodsFiltersLocalRepositoryFactory(module, dependenciesProvider);
  }

  /**
   * A null repository from the module is not passed on; checkNotNullFromProvides throws a
   * NullPointerException instead.
   */
  public static GoodsFiltersLocalRepository provideGoodsFiltersLocalRepository(
      GoodsFiltersModule module, CatalogDependencies dependencies) {
    return Preconditions.checkNotNullFromProvides(module.provideGoodsFiltersLocalRepository(dependencies));
  }
}
