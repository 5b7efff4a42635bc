/*
 * Builds an EnterPhoneViewModel through EnterPhoneInteractorModule.provideViewModel from
 * AuthDependencies, an EnterPhoneInteractor and a Router. Each get() takes one value from each
 * Provider and passes them to the static provideViewModel. That method throws
 * NullPointerException, through checkNotNullFromProvides, if the module returns null. The
 * EnterPhoneInteractor input has the type that the interactor factory in this package produces.
 */
package com.torletor.platform.auth.di.phone;

import com.torletor.platform.auth.di.AuthDependencies;
import com.torletor.platform.auth.phone.EnterPhoneInteractor;
import com.torletor.platform.auth.phone.EnterPhoneViewModel;
import com.torletor.platform.navigation.Router;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EnterPhoneModule_EnterPhoneInteractorModule_ProvideViewModelFactory implements Factory<EnterPhoneViewModel> {
  public final EnterPhoneModule.EnterPhoneInteractorModule module;

  public final Provider<AuthDependencies> authDependenciesProvider;

  public final Provider<EnterPhoneInteractor> interactorProvider;

  public final Provider<Router> routerProvider;

  public EnterPhoneModule_EnterPhoneInteractorModule_ProvideViewModelFactory(
      EnterPhoneModule.EnterPhoneInteractorModule module,
      Provider<AuthDependencies> authDependenciesProvider,
      Provider<EnterPhoneInteractor> interactorProvider, Provider<Router> routerProvider) {
    this.module = module;
    this.authDependenciesProvider = authDependenciesProvider;
    this.interactorProvider = interactorProvider;
    this.routerProvider = routerProvider;
  }

  /**
   * Every call runs all three Providers again, left to right from AuthDependencies to Router, and
   * then calls the module again. Any reuse of the view model therefore comes from whatever
   * Provider wraps this factory.
   */
  @Override
  public EnterPhoneViewModel get() {
    return provideViewModel(module, authDependenciesProvider.get(), interactorProvider.get(), routerProvider.get());
  }

  public static EnterPhoneModule_EnterPhoneInteractorModule_ProvideViewModelFactory create(
      EnterPhoneModule.EnterPhoneInteractorModule module,
      Provider<AuthDependencies> authDependenciesProvider,
      Provider<EnterPhoneInteractor> interactorProvider, Provider<Router> routerProvider) {
    return new EnterPhoneModule_EnterPhoneInteractorModule_ProvideViewModelFactory(module, authDependenciesProvider, interactorProvider, routerProvider);
  }

  public static EnterPhoneViewModel provideViewModel(
      EnterPhoneModule.EnterPhoneInteractorModule module, AuthDependencies authDependencies,
      EnterPhoneInteractor interactor, Router router) {
    return Preconditions.checkNotNullFromProvides(module.provideViewModel(authDependencies, interactor, router));
  }
}
