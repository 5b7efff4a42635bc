/*
 * Produces the SearchAddressViewModel for Dagger by feeding an Android Context, the
 * SearchAddressInteractor, the receive-method dependencies and a Router into the nested module's
 * providesViewModel. get() reads each provider at call time and forwards the values, together with
 * the module, to the static providesViewModel. That method returns the module's result or throws
 * if it is null.
 */
package com.torletor.platform.receivemethod.di.search.address;

import android.content.Context;

import com.torletor.platform.navigation.Router;
import com.torletor.platform.receivemethod.di.ReceiveMethodDependencies;
import com.torletor.platform.receivemethod.search.address.SearchAddressInteractor;
import com.torletor.platform.receivemethod.search.address.SearchAddressViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchAddressModule_ReceiveMethodInteractorModule_ProvidesViewModelFactory implements Factory<SearchAddressViewModel> {
  public final SearchAddressModule.ReceiveMethodInteractorModule module;

  public final Provider<Context> contextProvider;

  public final Provider<SearchAddressInteractor> interactorProvider;

  public final Provider<ReceiveMethodDependencies> receiveMethodDependenciesProvider;

  public final Provider<Router> routerProvider;

  /**
   * Only stores the module and the four providers without calling them, so no input, including the
   * Context, is resolved until get() runs.
   */
  public SearchAddressModule_ReceiveMethodInteractorModule_ProvidesViewModelFactory(
      SearchAddressModule.ReceiveMethodInteractorModule module,
      Provider<Context> contextProvider, Provider<SearchAddressInteractor> interactorProvider,
      Provider<ReceiveMethodDependencies> receiveMethodDependenciesProvider,
      Provider<Router> routerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.interactorProvider = interactorProvider;
    this.receiveMethodDependenciesProvider = receiveMethodDependenciesProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public SearchAddressViewModel get() {
    // Every call resolves all four providers again and asks the module for its view model once
    // more; nothing is kept between calls.
    return providesViewModel(module, contextProvider.get(), interactorProvider.get(), receiveMethodDependenciesProvider.get(), routerProvider.get());
  }

  public static SearchAddressModule_ReceiveMethodInteractorModule_ProvidesViewModelFactory create(
      SearchAddressModule.ReceiveMethodInteractorModule module,
      Provider<Context> contextProvider, Provider<SearchAddressInteractor> interactorProvider,
      Provider<ReceiveMethodDependencies> receiveMethodDependenciesProvider,
      Provider<Router> routerProvider) {
    return new SearchAddressModule_ReceiveMethodInteractorModule_ProvidesViewModelFactory(module, contextProvider, interactorProvider, receiveMethodDependenciesProvider, routerProvider);
  }

  public static SearchAddressViewModel providesViewModel(
      SearchAddressModule.ReceiveMethodInteractorModule instance, Context context,
      SearchAddressInteractor interactor,
      ReceiveMethodDependencies receiveMethodDependencies, Router router) {
    // The not-null check turns a null view model from the module into an exception at this point.
    return Preconditions.checkNotNullFromProvides(instance.providesViewModel(context, interactor, receiveMethodDependencies, router));
  }
}
