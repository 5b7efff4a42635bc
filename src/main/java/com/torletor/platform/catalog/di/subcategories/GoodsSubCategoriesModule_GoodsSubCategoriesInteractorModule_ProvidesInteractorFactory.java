/*
 * Supplies the GoodsSubCategoriesInteractor binding. get reads the current arguments and catalog
 * dependencies from their providers and hands them, with the stored module, to the static
 * providesInteractor. That method calls the module and rejects a null result. The constructor and
 * create only store the three inputs, and nothing is cached, so every get repeats both provider
 * lookups and the module call.
 */
package com.torletor.platform.catalog.di.subcategories;

import com.torletor.platform.catalog.di.CatalogDependencies;
import com.torletor.platform.catalog.subcategories.GoodsSubCategoriesArguments;
import com.torletor.platform.catalog.subcategories.mvi.GoodsSubCategoriesInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GoodsSubCategoriesModule_GoodsSubCategoriesInteractorModule_ProvidesInteractorFactory implements Factory<GoodsSubCategoriesInteractor> {
  public final GoodsSubCategoriesModule.GoodsSubCategoriesInteractorModule module;

  public final Provider<GoodsSubCategoriesArguments> argumentsProvider;

  public final Provider<CatalogDependencies> dependenciesProvider;

  public GoodsSubCategoriesModule_GoodsSubCategoriesInteractorModule_ProvidesInteractorFactory(
      GoodsSubCategoriesModule.GoodsSubCategoriesInteractorModule module,
      Provider<GoodsSubCategoriesArguments> argumentsProvider,
      Provider<CatalogDependencies> dependenciesProvider) {
    this.module = module;
    this.argumentsProvider = argumentsProvider;
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public GoodsSubCategoriesInteractor get() {
    // The arguments provider is resolved before the dependencies provider, matching the parameter
    // order of the module method.
    return providesInteractor(module, argumentsProvider.get(), dependenciesProvider.get());
  }

  public static GoodsSubCategoriesModule_GoodsSubCategoriesInteractorModule_ProvidesInteractorFactory create(
      GoodsSubCategoriesModule.GoodsSubCategoriesInteractorModule module,
      Provider<GoodsSubCategoriesArguments> argumentsProvider,
      Provider<CatalogDependencies> dependenciesProvider) {
    return new GoodsSubCategoriesModule_GoodsSubCategoriesInteractorModule_ProvidesInteractorFactory(module, argumentsProvider, dependenciesProvider);
  }

  public static GoodsSubCategoriesInteractor providesInteractor(
      GoodsSubCategoriesModule.GoodsSubCategoriesInteractorModule instance,
      GoodsSubCategoriesArguments arguments, CatalogDependencies dependencies) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // get never hands out null.
    return Preconditions.checkNotNullFromProvides(instance.providesInteractor(arguments, dependencies));
  }
}
