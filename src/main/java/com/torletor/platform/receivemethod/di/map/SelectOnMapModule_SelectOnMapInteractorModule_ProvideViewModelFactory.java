/*
 * Supplies SelectOnMapViewModel by resolving four providers (shared dependencies, the error
 * formatter, the interactor and the router) and passing them to
 * SelectOnMapModule.SelectOnMapInteractorModule.provideViewModel. The static provideViewModel
 * rejects a null result. Providers are resolved only inside get(), and no view model is stored.
 */
package com.torletor.platform.receivemethod.di.map;

import com.torletor.platform.navigation.Router;
import com.torletor.platform.receivemethod.di.ReceiveMethodDependencies;
import com.torletor.platform.receivemethod.formatter.ReceiveMethodErrorTextFormatter;
import com.torletor.platform.receivemethod.map.SelectOnMapInteractor;
import com.torletor.platform.receivemethod.map.SelectOnMapViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SelectOnMapModule_SelectOnMapInteractorModule_ProvideViewModelFactory implements Factory<SelectOnMapViewModel> {
  public final SelectOnMapModule.SelectOnMapInteractorModule module;

  public final Provider<ReceiveMethodDependencies> receiveMethodDependenciesProvider;

  public final Provider<ReceiveMethodErrorTextFormatter> errorFormatterProvider;

  /**
   * The interactor is fetched through its provider on each get(), so reuse across view models
   * depends on that binding's scope.
   */
  public final Provider<SelectOnMapInteractor> interactorProvider;

  public final Provider<Router> routerProvider;

  public SelectOnMapModule_SelectOnMapInteractorModule_ProvideViewModelFactory(
      SelectOnMapModule.SelectOnMapInteractorModule module,
      Provider<ReceiveMethodDependencies> receiveMethodDependenciesProvider,
      Provider<ReceiveMethodErrorTextFormatter> errorFormatterProvider,
      Provider<SelectOnMapInteractor> interactorProvider, Provider<Router> routerProvider) {
    // Only stores references, so constructing the factory does not build the interactor or any
    // other dependency.
    this.module = module;
    this.receiveMethodDependenciesProvider = receiveMethodDependenciesProvider;
    this.errorFormatterProvider = errorFormatterProvider;
    this.interactorProvider = interactorProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public SelectOnMapViewModel get() {
    // Providers are asked left to right, with dependencies first and router last. If the
    // interactor provider throws, the router is never requested and no view model is made.
    return provideViewModel(module, receiveMethodDependenciesProvider.get(), errorFormatterProvider.get(), interactorProvider.get(), routerProvider.get());
  }

  public static SelectOnMapModule_SelectOnMapInteractorModule_ProvideViewModelFactory create(
      SelectOnMapModule.SelectOnMapInteractorModule module,
      Provider<ReceiveMethodDependencies> receiveMethodDependenciesProvider,
      Provider<ReceiveMethodErrorTextFormatter> errorFormatterProvider,
      Provider<SelectOnMapInteractor> interactorProvider, Provider<Router> routerProvider) {
    // Same argument order as the constructor. The two factory entry points must stay in step with
    // it.
    return new SelectOnMapModule_SelectOnMapInteractorModule_ProvideViewModelFactory(module, receiveMethodDependenciesProvider, errorFormatterProvider, interactorProvider, routerProvider);
  }

  public static SelectOnMapViewModel provideViewModel(SelectOnMapModule.SelectOnMapInteractorModule instance,
      ReceiveMethodDependencies receiveMethodDependencies,
      ReceiveMethodErrorTextFormatter errorFormatter, SelectOnMapInteractor interactor,
      Router router) {
    // A null view model from the module causes NullPointerException here, so get() returns
    // non-null or throws.
    return Preconditions.checkNotNullFromProvides(instance.provideViewModel(receiveMethodDependencies, errorFormatter, interactor, router));
  }
}
