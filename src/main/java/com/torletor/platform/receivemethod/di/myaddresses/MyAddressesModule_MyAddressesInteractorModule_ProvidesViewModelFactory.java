/*
 * Produces MyAddressesViewModel by resolving a ReceiveMethodDependencies value, the interactor, a
 * second ReceiveMethodDependencies value, a router and an error text formatter. It forwards these,
 * with the stored module, to the module's providesViewModel. Because the interactor comes in
 * through a provider, each get may trigger a fresh interactor build unless that provider shares
 * one. Construction fails fast with NullPointerException if the module yields null.
 */
package com.torletor.platform.receivemethod.di.myaddresses;

import com.torletor.platform.navigation.Router;
import com.torletor.platform.receivemethod.di.ReceiveMethodDependencies;
import com.torletor.platform.receivemethod.formatter.ReceiveMethodErrorTextFormatter;
import com.torletor.platform.receivemethod.myaddresses.MyAddressesInteractor;
import com.torletor.platform.receivemethod.myaddresses.MyAddressesViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyAddressesModule_MyAddressesInteractorModule_ProvidesViewModelFactory implements Factory<MyAddressesViewModel> {
  public final MyAddressesModule.MyAddressesInteractorModule module;

  public final Provider<ReceiveMethodDependencies> receiveMethodDependenciesProvider;

  /**
   * Calling get on this provider may in turn run a whole interactor construction, with its own
   * provider lookups, each time a view model is requested.
   */
  public final Provider<MyAddressesInteractor> interactorProvider;

  /**
   * Shares its type with receiveMethodDependenciesProvider; their order in the constructor, create
   * and the module call is the only thing keeping them apart.
   */
  public final Provider<ReceiveMethodDependencies> dependenciesProvider;

  public final Provider<Router> routerProvider;

  public final Provider<ReceiveMethodErrorTextFormatter> receiveMethodErrorTextFormatterProvider;

  public MyAddressesModule_MyAddressesInteractorModule_ProvidesViewModelFactory(
      MyAddressesModule.MyAddressesInteractorModule module,
      Provider<ReceiveMethodDependencies> receiveMethodDependenciesProvider,
      Provider<MyAddressesInteractor> interactorProvider,
      Provider<ReceiveMethodDependencies> dependenciesProvider, Provider<Router> routerProvider,
      Provider<ReceiveMethodErrorTextFormatter> receiveMethodErrorTextFormatterProvider) {
    this.module = module;
    this.receiveMethodDependenciesProvider = receiveMethodDependenciesProvider;
    this.interactorProvider = interactorProvider;
    this.dependenciesProvider = dependenciesProvider;
    this.routerProvider = routerProvider;
    this.receiveMethodErrorTextFormatterProvider = receiveMethodErrorTextFormatterProvider;
  }

  @Override
  public MyAddressesViewModel get() {
    // Arguments resolve in this fixed order, so the interactor is obtained after the first
    // dependencies value and before the second.
    return providesViewModel(module, receiveMethodDependenciesProvider.get(), interactorProvider.get(), dependenciesProvider.get(), routerProvider.get(), receiveMethodErrorTextFormatterProvider.get());
  }

  public static MyAddressesModule_MyAddressesInteractorModule_ProvidesViewModelFactory create(
      MyAddressesModule.MyAddressesInteractorModule module,
      Provider<ReceiveMethodDependencies> receiveMethodDependenciesProvider,
      Provider<MyAddressesInteractor> interactorProvider,
      Provider<ReceiveMethodDependencies> dependenciesProvider, Provider<Router> routerProvider,
      Provider<ReceiveMethodErrorTextFormatter> receiveMethodErrorTextFormatterProvider) {
    return new MyAddressesModule_MyAddressesInteractorModule_ProvidesViewModelFactory(module, receiveMethodDependenciesProvider, interactorProvider, dependenciesProvider, routerProvider, receiveMethodErrorTextFormatterProvider);
  }

  /**
   * Lets callers holding already-resolved values build a view model through the module without
   * creating a factory.
   */
  public static MyAddressesViewModel providesViewModel(
      MyAddressesModule.MyAddressesInteractorModule instance,
      ReceiveMethodDependencies receiveMethodDependencies, MyAddressesInteractor interactor,
      ReceiveMethodDependencies dependencies, Router router,
      ReceiveMethodErrorTextFormatter receiveMethodErrorTextFormatter) {
    // Rejects a null view model with NullPointerException before it reaches the caller.
    return Preconditions.checkNotNullFromProvides(instance.providesViewModel(receiveMethodDependencies, interactor, dependencies, router, receiveMethodErrorTextFormatter));
  }
}
