/*
 * Builds a ScanInteractor by pulling CatalogDependencies, ScanRepository, GoodsSearchRepository
 * and a MutableSharedFlow of ScanSideEffect from their providers and handing all four to
 * ScanModule.ScanInteractorModule.providesInteractor. The providers are stored at construction and
 * read only inside get(), so none of the inputs is resolved until an interactor is requested. The
 * static providesInteractor helper performs the same module call for callers that already hold the
 * four values, and turns a null interactor into a NullPointerException.
 */
package com.torletor.platform.catalog.di.scan;

import com.torletor.platform.catalog.di.CatalogDependencies;
import com.torletor.platform.catalog.scan.mvi.ScanInteractor;
import com.torletor.platform.catalog.scan.mvi.ScanSideEffect;
import com.torletor.platform.catalog.scan.repository.ScanRepository;
import com.torletor.platform.listing.android.repository.GoodsSearchRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.flow.MutableSharedFlow;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ScanModule_ScanInteractorModule_ProvidesInteractorFactory implements Factory<ScanInteractor> {
  public final ScanModule.ScanInteractorModule module;

  public final Provider<CatalogDependencies> dependenciesProvider;

  public final Provider<ScanRepository> scanRepositoryProvider;

  public final Provider<GoodsSearchRepository> goodsSearchRepositoryProvider;

  // The flow the interactor receives is whatever this provider yields on that call; this class
  // does nothing to make it the same flow other consumers see.
  public final Provider<MutableSharedFlow<ScanSideEffect>> sideEffectsFlowProvider;

  public ScanModule_ScanInteractorModule_ProvidesInteractorFactory(
      ScanModule.ScanInteractorModule module, Provider<CatalogDependencies> dependenciesProvider,
      Provider<ScanRepository> scanRepositoryProvider,
      Provider<GoodsSearchRepository> goodsSearchRepositoryProvider,
      Provider<MutableSharedFlow<ScanSideEffect>> sideEffectsFlowProvider) {
    this.module = module;
    this.dependenciesProvider = dependenciesProvider;
    this.scanRepositoryProvider = scanRepositoryProvider;
    this.goodsSearchRepositoryProvider = goodsSearchRepositoryProvider;
    this.sideEffectsFlowProvider = sideEffectsFlowProvider;
  }

  // Java evaluates the arguments left to right, so the providers are read in the order
  // dependencies, scan repository, goods search repository, side-effects flow, and a failure in
  // one stops the later ones from running.
  @Override
  public ScanInteractor get() {
    return providesInteractor(module, dependenciesProvider.get(), scanRepositoryProvider.get(), goodsSearchRepositoryProvider.get(), sideEffectsFlowProvider.get());
  }

  public static ScanModule_ScanInteractorModule_ProvidesInteractorFactory create(
      ScanModule.ScanInteractorModule module, Provider<CatalogDependencies> dependenciesProvider,
      Provider<ScanRepository> scanRepositoryProvider,
      Provider<GoodsSearchRepository> goodsSearchRepositoryProvider,
      Provider<MutableSharedFlow<ScanSideEffect>> sideEffectsFlowProvider) {
    return new ScanModule_ScanInteractorModule_ProvidesInteractorFactory(module, dependenciesProvider, scanRepositoryProvider, goodsSearchRepositoryProvider, sideEffectsFlowProvider);
  }

  public static ScanInteractor providesInteractor(ScanModule.ScanInteractorModule instance,
      CatalogDependencies dependencies, ScanRepository scanRepository,
      GoodsSearchRepository goodsSearchRepository,
      MutableSharedFlow<ScanSideEffect> sideEffectsFlow) {
    return Preconditions.checkNotNullFromProvides(instance.providesInteractor(dependencies, scanRepository, goodsSearchRepository, sideEffectsFlow));
  }
}
