/*
 * Builds a GoodsSearchViewModel by resolving an interactor, the catalog dependencies and a
 * goods-to-vertical-preview mapper, then passing them to the same nested search module that also
 * creates the interactor. The interactorProvider can be the interactor factory in this document,
 * because a Dagger Factory is itself a Provider. That links the two, so asking for the view model
 * first asks for the interactor. As in the other factories, a null from the module fails with a
 * NullPointerException.
 */
package com.torletor.platform.catalog.di.search;

import com.torletor.platform.catalog.di.CatalogDependencies;
import com.torletor.platform.catalog.search.GoodsSearchViewModel;
import com.torletor.platform.catalog.search.mvi.GoodsSearchInteractor;
import com.torletor.platform.goods.android.mapper.GoodsToVerticalProductPreviewMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GoodsSearchModule_GoodsSearchInteractorModule_ProvidesViewModelFactory implements Factory<GoodsSearchViewModel> {
  public final GoodsSearchModule.GoodsSearchInteractorModule module;

  // Source of the interactor handed to the view model. It is resolved again on every get(), so it
  // yields a shared instance only if the provider itself caches one.
  public final Provider<GoodsSearchInteractor> interactorProvider;

  public final Provider<CatalogDependencies> dependenciesProvider;

  public final Provider<GoodsToVerticalProductPreviewMapper> goodsToVerticalProductPreviewMapperProvider;

  public GoodsSearchModule_GoodsSearchInteractorModule_ProvidesViewModelFactory(
      GoodsSearchModule.GoodsSearchInteractorModule module,
      Provider<GoodsSearchInteractor> interactorProvider,
      Provider<CatalogDependencies> dependenciesProvider,
      Provider<GoodsToVerticalProductPreviewMapper> goodsToVerticalProductPreviewMapperProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.dependenciesProvider = dependenciesProvider;
    this.goodsToVerticalProductPreviewMapperProvider = goodsToVerticalProductPreviewMapperProvider;
  }

  @Override
  public GoodsSearchViewModel get() {
    // Providers are called left to right: interactor, then dependencies, then mapper. A failure in
    // any one of them stops the call before the module is reached.
    return providesViewModel(module, interactorProvider.get(), dependenciesProvider.get(), goodsToVerticalProductPreviewMapperProvider.get());
  }

  public static GoodsSearchModule_GoodsSearchInteractorModule_ProvidesViewModelFactory create(
      GoodsSearchModule.GoodsSearchInteractorModule module,
      Provider<GoodsSearchInteractor> interactorProvider,
      Provider<CatalogDependencies> dependenciesProvider,
      Provider<GoodsToVerticalProductPreviewMapper> goodsToVerticalProductPreviewMapperProvider) {
    return new GoodsSearchModule_GoodsSearchInteractorModule_ProvidesViewModelFactory(module, interactorProvider, dependenciesProvider, goodsToVerticalProductPreviewMapperProvider);
  }

  public static GoodsSearchViewModel providesViewModel(
      GoodsSearchModule.GoodsSearchInteractorModule instance,
      GoodsSearchInteractor interactor, CatalogDependencies dependencies,
      GoodsToVerticalProductPreviewMapper goodsToVerticalProductPreviewMapper) {
    return Preconditions.checkNotNullFromProvides(instance.providesViewModel(interactor, dependencies, goodsToVerticalProductPreviewMapper));
  }
}
