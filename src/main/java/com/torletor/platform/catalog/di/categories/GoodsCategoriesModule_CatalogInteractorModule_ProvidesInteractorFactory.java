/*
 * Supplies the GoodsCategoriesInteractor from the nested CatalogInteractorModule. Its get pulls
 * the CatalogDependencies and then the GoodsCategoriesRepository from their providers and hands
 * both to the module's providesInteractor. The create method builds this factory, and the static
 * providesInteractor lets callers with ready values skip the providers.
 */
package com.torletor.platform.catalog.di.categories;

import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesInteractor;
import com.torletor.platform.catalog.categories.repository.GoodsCategoriesRepository;
import com.torletor.platform.catalog.di.CatalogDependencies;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GoodsCategoriesModule_CatalogInteractorModule_ProvidesInteractorFactory implements Factory<GoodsCategoriesInteractor> {
  /**
   * Fields are public but final, set once in the constructor and never changed.
   */
  public final GoodsCategoriesModule.CatalogInteractorModule module;

  public final Provider<CatalogDependencies> dependenciesProvider;

  public final Provider<GoodsCategoriesRepository> goodsCategoriesRepositoryProvider;

  public GoodsCategoriesModule_CatalogInteractorModule_ProvidesInteractorFactory(GoodsCategoriesModule.CatalogInteractorModule module,
      Provider<CatalogDependencies> dependenciesProvider,
      Provider<GoodsCategoriesRepository> goodsCategoriesRepositoryProvider) {
    this.module = module;
    this.dependenciesProvider = dependenciesProvider;
    this.goodsCategoriesRepositoryProvider = goodsCategoriesRepositoryProvider;
  }

  @Override
  public GoodsCategoriesInteractor get() {
    // Both providers are asked again on each get call, so each call runs the module method anew;
    // this class keeps no result.
    return providesInteractor(module, dependenciesProvider.get(), goodsCategoriesRepositoryProvider.get());
  }

  public static GoodsCategoriesModule_CatalogInteractorModule_ProvidesInteractorFactory create(
      GoodsCategoriesModule.CatalogInteractorModule module,
      Provider<CatalogDependencies> dependenciesProvider,
      Provider<GoodsCategoriesRepository> goodsCategoriesRepositoryProvider) {
    return new GoodsCategoriesModule_CatalogInteractorModule_ProvidesInteractorFactory(module, dependenciesProvider, goodsCategoriesRepositoryProvider);
  }

  public static GoodsCategoriesInteractor providesInteractor(
      GoodsCategoriesModule.CatalogInteractorModule instance, CatalogDependencies dependencies,
      GoodsCategoriesRepository goodsCategoriesRepository) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a null
    // interactor never reaches a caller.
    return Preconditions.checkNotNullFromProvides(instance.providesInteractor(dependencies, goodsCategoriesRepository));
  }
}
