/*
 * Supplies the GoodsCategoriesViewModel. Its get draws an interactor, a Router and the
 * CatalogDependencies from three providers, in that order, and passes them with the stored module
 * to the module's providesViewModel, whose result must not be null. The create method builds this
 * factory from the same four values its constructor takes.
 */
package com.torletor.platform.catalog.di.categories;

import com.torletor.platform.catalog.categories.GoodsCategoriesViewModel;
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesInteractor;
import com.torletor.platform.catalog.di.CatalogDependencies;
import com.torletor.platform.navigation.Router;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GoodsCategoriesModule_CatalogInteractorModule_ProvidesViewModelFactory implements Factory<GoodsCategoriesViewModel> {
  public final GoodsCategoriesModule.CatalogInteractorModule module;

  public final Provider<GoodsCategoriesInteractor> interactorProvider;

  /**
   * Router comes from its own provider, separate from the getRouter that CatalogDependencies also
   * exposes; both reach the module method, and which one the view model uses is up to that method.
   */
  public final Provider<Router> routerProvider;

  public final Provider<CatalogDependencies> catalogDependenciesProvider;

  public GoodsCategoriesModule_CatalogInteractorModule_ProvidesViewModelFactory(
      GoodsCategoriesModule.CatalogInteractorModule module,
      Provider<GoodsCategoriesInteractor> interactorProvider,
      Provider<Router> routerProvider,
      Provider<CatalogDependencies> catalogDependenciesProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.routerProvider = routerProvider;
    this.catalogDependenciesProvider = catalogDependenciesProvider;
  }

  @Override
  public GoodsCategoriesViewModel get() {
    // Each call asks all three providers again and runs the module method, so this factory does
    // not cache the view model.
    return providesViewModel(module, interactorProvider.get(), routerProvider.get(), catalogDependenciesProvider.get());
  }

  public static GoodsCategoriesModule_CatalogInteractorModule_ProvidesViewModelFactory create(
      GoodsCategoriesModule.CatalogInteractorModule module,
      Provider<GoodsCategoriesInteractor> interactorProvider,
      Provider<Router> routerProvider,
      Provider<CatalogDependencies> catalogDependenciesProvider) {
    return new GoodsCategoriesModule_CatalogInteractorModule_ProvidesViewModelFactory(module, interactorProvider, routerProvider, catalogDependenciesProvider);
  }

  public static GoodsCategoriesViewModel providesViewModel(
      GoodsCategoriesModule.CatalogInteractorModule instance,
      GoodsCategoriesInteractor interactor, Router router, CatalogDependencies dependencies) {
    // A null view model from the module ends in a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providesViewModel(interactor, router, dependencies));
  }
}
