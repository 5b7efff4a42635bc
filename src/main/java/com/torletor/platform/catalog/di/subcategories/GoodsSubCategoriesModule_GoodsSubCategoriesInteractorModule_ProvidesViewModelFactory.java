/*
 * Supplies the GoodsSubCategoriesViewModel binding from three provided values: the sub-categories
 * arguments, an interactor and the catalog dependencies. On each call, get resolves the three
 * providers in that order and passes them, with the stored module, to the static
 * providesViewModel. That method turns a null module result into a NullPointerException. No view
 * model is kept between calls. Whether view models share one interactor depends on how the
 * interactor provider is scoped.
 */
package com.torletor.platform.catalog.di.subcategories;

import com.torletor.platform.catalog.di.CatalogDependencies;
import com.torletor.platform.catalog.subcategories.GoodsSubCategoriesArguments;
import com.torletor.platform.catalog.subcategories.GoodsSubCategoriesViewModel;
import com.torletor.platform.catalog.subcategories.mvi.GoodsSubCategoriesInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GoodsSubCategoriesModule_GoodsSubCategoriesInteractorModule_ProvidesViewModelFactory implements Factory<GoodsSubCategoriesViewModel> {
  public final GoodsSubCategoriesModule.GoodsSubCategoriesInteractorModule module;

  public final Provider<GoodsSubCategoriesArguments> argumentsProvider;

  /**
   * Resolved anew on every get, so this provider alone decides whether the interactor instance is
   * shared or fresh.
   */
  public final Provider<GoodsSubCategoriesInteractor> interactorProvider;

  public final Provider<CatalogDependencies> dependenciesProvider;

  public GoodsSubCategoriesModule_GoodsSubCategoriesInteractorModule_ProvidesViewModelFactory(
      GoodsSubCategoriesModule.GoodsSubCategoriesInteractorModule module,
      Provider<GoodsSubCategoriesArguments> argumentsProvider,
      Provider<GoodsSubCategoriesInteractor> interactorProvider,
      Provider<CatalogDependencies> dependenciesProvider) {
    this.module = module;
    this.argumentsProvider = argumentsProvider;
    this.interactorProvider = interactorProvider;
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public GoodsSubCategoriesViewModel get() {
    return providesViewModel(module, argumentsProvider.get(), interactorProvider.get(), dependenciesProvider.get());
  }

  public static GoodsSubCategoriesModule_GoodsSubCategoriesInteractorModule_ProvidesViewModelFactory create(
      GoodsSubCategoriesModule.GoodsSubCategoriesInteractorModule module,
      Provider<GoodsSubCategoriesArguments> argumentsProvider,
      Provider<GoodsSubCategoriesInteractor> interactorProvider,
      Provider<CatalogDependencies> dependenciesProvider) {
    return new GoodsSubCategoriesModule_GoodsSubCategoriesInteractorModule_ProvidesViewModelFactory(module, argumentsProvider, interactorProvider, dependenciesProvider);
  }

  /**
   * Lets callers build a view model from a module and already resolved values without creating a
   * factory, using the same null check as get.
   */
  public static GoodsSubCategoriesViewModel providesViewModel(
      GoodsSubCategoriesModule.GoodsSubCategoriesInteractorModule instance,
      GoodsSubCategoriesArguments arguments, GoodsSubCategoriesInteractor interactor,
      CatalogDependencies dependencies) {
    return Preconditions.checkNotNullFromProvides(instance.providesViewModel(arguments, interactor, dependencies));
  }
}
