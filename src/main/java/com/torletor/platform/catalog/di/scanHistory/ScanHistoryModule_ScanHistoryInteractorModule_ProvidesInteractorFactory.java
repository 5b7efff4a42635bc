/*
 * Builds a ScanHistoryInteractor from CatalogDependencies and a ScanRepository through
 * ScanHistoryModule.ScanHistoryInteractorModule.providesInteractor. Both inputs sit behind
 * providers that are read only when get() runs, in the order dependencies then repository, and are
 * handed straight to the static helper. That helper can also be called on its own with the values
 * in hand; either way a null interactor raises a NullPointerException instead of being injected.
 */
package com.torletor.platform.catalog.di.scanHistory;

import com.torletor.platform.catalog.di.CatalogDependencies;
import com.torletor.platform.catalog.scan.repository.ScanRepository;
import com.torletor.platform.catalog.scanHistory.mvi.ScanHistoryInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ScanHistoryModule_ScanHistoryInteractorModule_ProvidesInteractorFactory implements Factory<ScanHistoryInteractor> {
  public final ScanHistoryModule.ScanHistoryInteractorModule module;

  public final Provider<CatalogDependencies> dependenciesProvider;

  // Same ScanRepository type the scan interactor factory asks for; whether both receive one
  // instance depends on how the provider passed in here is bound.
  public final Provider<ScanRepository> scanRepositoryProvider;

  public ScanHistoryModule_ScanHistoryInteractorModule_ProvidesInteractorFactory(
      ScanHistoryModule.ScanHistoryInteractorModule module,
      Provider<CatalogDependencies> dependenciesProvider,
      Provider<ScanRepository> scanRepositoryProvider) {
    this.module = module;
    this.dependenciesProvider = dependenciesProvider;
    this.scanRepositoryProvider = scanRepositoryProvider;
  }

  // Nothing is cached between calls.
  @Override
  public ScanHistoryInteractor get() {
    return providesInteractor(module, dependenciesProvider.get(), scanRepositoryProvider.get());
  }

  public static ScanHistoryModule_ScanHistoryInteractorModule_ProvidesInteractorFactory create(
      ScanHistoryModule.ScanHistoryInteractorModule module,
      Provider<CatalogDependencies> dependenciesProvider,
      Provider<ScanRepository> scanRepositoryProvider) {
    return new ScanHistoryModule_ScanHistoryInteractorModule_ProvidesInteractorFactory(module, dependenciesProvider, scanRepositoryProvider);
  }

  public static ScanHistoryInteractor providesInteractor(
      ScanHistoryModule.ScanHistoryInteractorModule instance, CatalogDependencies dependencies,
      ScanRepository scanRepository) {
    return Preconditions.checkNotNullFromProvides(instance.providesInteractor(dependencies, scanRepository));
  }
}
