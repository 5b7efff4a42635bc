/*
 * Builds an AgreementsViewModel by asking AgreementsInteractorModule.provideViewModel for it. The
 * constructor stores the module and three Providers. Each get() pulls one AuthDependencies, one
 * AgreementsInteractor and one Router from those Providers and hands them to the static
 * provideViewModel. The static create and provideViewModel let callers build the factory, or the
 * value itself, without calling get().
 */
package com.torletor.platform.auth.di.agreements;

import com.torletor.platform.auth.agreements.AgreementsInteractor;
import com.torletor.platform.auth.agreements.AgreementsViewModel;
import com.torletor.platform.auth.di.AuthDependencies;
import com.torletor.platform.navigation.Router;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AgreementsModule_AgreementsInteractorModule_ProvideViewModelFactory implements Factory<AgreementsViewModel> {
  public final AgreementsModule.AgreementsInteractorModule module;

  public final Provider<AuthDependencies> authDependenciesProvider;

  public final Provider<AgreementsInteractor> interactorProvider;

  public final Provider<Router> routerProvider;

  public AgreementsModule_AgreementsInteractorModule_ProvideViewModelFactory(
      AgreementsModule.AgreementsInteractorModule module,
      Provider<AuthDependencies> authDependenciesProvider,
      Provider<AgreementsInteractor> interactorProvider, Provider<Router> routerProvider) {
    this.module = module;
    this.authDependenciesProvider = authDependenciesProvider;
    this.interactorProvider = interactorProvider;
    this.routerProvider = routerProvider;
  }

  /**
   * Every call queries all three Providers and calls the module again, and this class caches
   * nothing, so any reuse of the view model or its inputs comes from the Providers passed in. Java
   * evaluates the arguments left to right, so the AuthDependencies provider runs first and the
   * Router provider runs last.
   */
  @Override
  public AgreementsViewModel get() {
    return provideViewModel(module, authDependenciesProvider.get(), interactorProvider.get(), routerProvider.get());
  }

  public static AgreementsModule_AgreementsInteractorModule_ProvideViewModelFactory create(
      AgreementsModule.AgreementsInteractorModule module,
      Provider<AuthDependencies> authDependenciesProvider,
      Provider<AgreementsInteractor> interactorProvider, Provider<Router> routerProvider) {
    return new AgreementsModule_AgreementsInteractorModule_ProvideViewModelFactory(module, authDependenciesProvider, interactorProvider, routerProvider);
  }

  public static AgreementsViewModel provideViewModel(
      AgreementsModule.AgreementsInteractorModule module, AuthDependencies authDependencies,
      AgreementsInteractor interactor, Router router) {
    // If the module method returns null, checkNotNullFromProvides throws NullPointerException, so
    // a null never reaches the graph.
    return Preconditions.checkNotNullFromProvides(module.provideViewModel(authDependencies, interactor, router));
  }
}
