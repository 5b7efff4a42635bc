/*
 * Creates a ScanHistoryViewModel from a ScanHistoryInteractor, CatalogDependencies and a
 * GoodsToVerticalProductPreviewMapper by calling
 * ScanHistoryModule.ScanHistoryInteractorModule.providesViewModel. Each input is held as a
 * provider and read only inside get(), so the interactor and mapper are not built until a view
 * model is requested. The static providesViewModel helper runs the same module call for callers
 * that already have the three values, and rejects a null result with a NullPointerException.
 */
package com.torletor.platform.catalog.di.scanHistory;

import com.torletor.platform.catalog.di.CatalogDependencies;
import com.torletor.platform.catalog.scanHistory.ScanHistoryViewModel;
import com.torletor.platform.catalog.scanHistory.mvi.ScanHistoryInteractor;
import com.torletor.platform.goods.android.mapper.GoodsToVerticalProductPreviewMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ScanHistoryModule_ScanHistoryInteractorModule_ProvidesViewModelFactory implements Factory<ScanHistoryViewModel> {
  public final ScanHistoryModule.ScanHistoryInteractorModule module;

  public final Provider<ScanHistoryInteractor> interactorProvider;

  public final Provider<CatalogDependencies> dependenciesProvider;

  public final Provider<GoodsToVerticalProductPreviewMapper> goodsToVerticalProductPreviewMapperProvider;

  // Parameters run interactor, dependencies, mapper, the same order create() and providesViewModel
  // use, which differs from the scan view model factory where dependencies come first.
  public ScanHistoryModule_ScanHistoryInteractorModule_ProvidesViewModelFactory(
      ScanHistoryModule.ScanHistoryInteractorModule module,
      Provider<ScanHistoryInteractor> interactorProvider,
      Provider<CatalogDependencies> dependenciesProvider,
      Provider<GoodsToVerticalProductPreviewMapper> goodsToVerticalProductPreviewMapperProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.dependenciesProvider = dependenciesProvider;
    this.goodsToVerticalProductPreviewMapperProvider = goodsToVerticalProductPreviewMapperProvider;
  }

  // Providers are read left to right as interactor, dependencies, mapper, and each call fetches
  // them anew without keeping the previous view model.
  @Override
  public ScanHistoryViewModel get() {
    return providesViewModel(module, interactorProvider.get(), dependenciesProvider.get(), goodsToVerticalProductPreviewMapperProvider.get());
  }

  public static ScanHistoryModule_ScanHistoryInteractorModule_ProvidesViewModelFactory create(
      ScanHistoryModule.ScanHistoryInteractorModule module,
      Provider<ScanHistoryInteractor> interactorProvider,
      Provider<CatalogDependencies> dependenciesProvider,
      Provider<GoodsToVerticalProductPreviewMapper> goodsToVerticalProductPreviewMapperProvider) {
    return new ScanHistoryModule_ScanHistoryInteractorModule_ProvidesViewModelFactory(module, interactorProvider, dependenciesProvider, goodsToVerticalProductPreviewMapperProvider);
  }

  public static ScanHistoryViewModel providesViewModel(
      ScanHistoryModule.ScanHistoryInteractorModule instance, ScanHistoryInteractor interactor,
      CatalogDependencies dependencies,
      GoodsToVerticalProductPreviewMapper goodsToVerticalProductPreviewMapper) {
    return Preconditions.checkNotNullFromProvides(instance.providesViewModel(interactor, dependencies, goodsToVerticalProductPreviewMapper));
  }
}
