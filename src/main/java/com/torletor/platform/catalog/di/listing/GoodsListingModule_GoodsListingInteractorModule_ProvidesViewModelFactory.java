/*
 * Builds a GoodsListingViewModel by delegating to the interactor module's providesViewModel
 * method. Its inputs are an interactor, catalog dependencies, listing arguments, a prices state
 * mapper and a goods-to-vertical-preview mapper. get resolves each Provider once per call and
 * passes the results, with the module instance, to the static providesViewModel helper. The view
 * model gets whatever interactorProvider returns at that moment; this class keeps no interactor of
 * its own.
 */
package com.torletor.platform.catalog.di.listing;

import com.torletor.platform.catalog.di.CatalogDependencies;
import com.torletor.platform.catalog.listing.GoodsListingArguments;
import com.torletor.platform.catalog.listing.GoodsListingViewModel;
import com.torletor.platform.catalog.listing.mvi.GoodsListingInteractor;
import com.torletor.platform.goods.android.mapper.GoodsToVerticalProductPreviewMapper;
import com.torletor.platform.goods.android.mapper.PricesStateMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GoodsListingModule_GoodsListingInteractorModule_ProvidesViewModelFactory implements Factory<GoodsListingViewModel> {
  public final GoodsListingModule.GoodsListingInteractorModule module;

  /**
   * The interactor comes through its own Provider, so whether two view models share an interactor
   * depends on how this provider is built, not on this class.
   */
  public final Provider<GoodsListingInteractor> interactorProvider;

  public final Provider<CatalogDependencies> dependenciesProvider;

  public final Provider<GoodsListingArguments> argumentsProvider;

  public final Provider<PricesStateMapper> pricesStateMapperProvider;

  public final Provider<GoodsToVerticalProductPreviewMapper> goodsToVerticalProductPreviewMapperProvider;

  public GoodsListingModule_GoodsListingInteractorModule_ProvidesViewModelFactory(
      GoodsListingModule.GoodsListingInteractorModule module,
      Provider<GoodsListingInteractor> interactorProvider,
      Provider<CatalogDependencies> dependenciesProvider,
      Provider<GoodsListingArguments> argumentsProvider,
      Provider<PricesStateMapper> pricesStateMapperProvider,
      Provider<GoodsToVerticalProductPreviewMapper> goodsToVerticalProductPreviewMapperProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.dependenciesProvider = dependenciesProvider;
    this.argumentsProvider = argumentsProvider;
    this.pricesStateMapperProvider = pricesStateMapperProvider;
    this.goodsToVerticalProductPreviewMapperProvider = goodsToVerticalProductPreviewMapperProvider;
  }

  @Override
  public GoodsListingViewModel get() {
    // Arguments are evaluated left to right. The interactor is resolved first, then dependencies,
    // arguments, the prices mapper and the preview mapper. Positions must match
    // providesViewModel's parameter list, where dependencies comes before arguments.
    return providesViewModel(module, interactorProvider.get(), dependenciesProvider.get(), argumentsProvider.get(), pricesStateMapperProvider.get(), goodsToVerticalProductPreviewMapperProvider.get());
  }

  public static GoodsListingModule_GoodsListingInteractorModule_ProvidesViewModelFactory create(
      GoodsListingModule.GoodsListingInteractorModule module,
      Provider<GoodsListingInteractor> interactorProvider,
      Provider<CatalogDependencies> dependenciesProvider,
      Provider<GoodsListingArguments> argumentsProvider,
      Provider<PricesStateMapper> pricesStateMapperProvider,
      Provider<GoodsToVerticalProductPreviewMapper> goodsToVerticalProductPreviewMapperProvider) {
    // Stores the providers without calling them, so building the factory never triggers interactor
    // construction.
    return new GoodsListingModule_GoodsListingInteractorModule_ProvidesViewModelFactory(module, interactorProvider, dependenciesProvider, argumentsProvider, pricesStateMapperProvider, goodsToVerticalProductPreviewMapperProvider);
  }

  public static GoodsListingViewModel providesViewModel(
      GoodsListingModule.GoodsListingInteractorModule instance, GoodsListingInteractor interactor,
      CatalogDependencies dependencies, GoodsListingArguments arguments,
      PricesStateMapper pricesStateMapper,
      GoodsToVerticalProductPreviewMapper goodsToVerticalProductPreviewMapper) {
    // Rejects a null return from the module method with a NullPointerException, so a missing view
    // model fails here rather than later in the screen code.
    return Preconditions.checkNotNullFromProvides(instance.providesViewModel(interactor, dependencies, arguments, pricesStateMapper, goodsToVerticalProductPreviewMapper));
  }
}
