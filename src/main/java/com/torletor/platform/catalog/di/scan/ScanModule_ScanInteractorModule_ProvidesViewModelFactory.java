/*
 * Creates a ScanViewModel by passing CatalogDependencies and a ScanInteractor, each taken from its
 * provider, to ScanModule.ScanInteractorModule.providesViewModel. get() and the static
 * providesViewModel helper reach the same module call, and a null view model is rejected there
 * with a NullPointerException.
 */
package com.torletor.platform.catalog.di.scan;

import com.torletor.platform.catalog.di.CatalogDependencies;
import com.torletor.platform.catalog.scan.ScanViewModel;
import com.torletor.platform.catalog.scan.mvi.ScanInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ScanModule_ScanInteractorModule_ProvidesViewModelFactory implements Factory<ScanViewModel> {
  public final ScanModule.ScanInteractorModule module;

  public final Provider<CatalogDependencies> dependenciesProvider;

  // Read only inside get(), so the interactor and whatever it needs are built only once a view
  // model is requested.
  public final Provider<ScanInteractor> interactorProvider;

  public ScanModule_ScanInteractorModule_ProvidesViewModelFactory(
      ScanModule.ScanInteractorModule module, Provider<CatalogDependencies> dependenciesProvider,
      Provider<ScanInteractor> interactorProvider) {
    this.module = module;
    this.dependenciesProvider = dependenciesProvider;
    this.interactorProvider = interactorProvider;
  }

  // Dependencies are read before the interactor, and both are fetched again on every call; neither
  // they nor the view model are kept, so repeated calls go back through the module.
  @Override
  public ScanViewModel get() {
    return providesViewModel(module, dependenciesProvider.get(), interactorProvider.get());
  }

  public static ScanModule_ScanInteractorModule_ProvidesViewModelFactory create(
      ScanModule.ScanInteractorModule module, Provider<CatalogDependencies> dependenciesProvider,
      Provider<ScanInteractor> interactorProvider) {
    return new ScanModule_ScanInteractorModule_ProvidesViewModelFactory(module, dependenciesProvider, interactorProvider);
  }

  public static ScanViewModel providesViewModel(ScanModule.ScanInteractorModule instance,
      CatalogDependencies dependencies, ScanInteractor interactor) {
    return Preconditions.checkNotNullFromProvides(instance.providesViewModel(dependencies, interactor));
  }
}
