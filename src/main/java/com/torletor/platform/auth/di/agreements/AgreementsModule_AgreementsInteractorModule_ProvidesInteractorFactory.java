/*
 * Builds an AgreementsInteractor by passing AuthDependencies and two Strings, a title and a url,
 * to AgreementsInteractorModule.providesInteractor. Each get() reads one value from each of the
 * three Providers and forwards them through the static providesInteractor. That static method can
 * also be called directly with plain values.
 */
package com.torletor.platform.auth.di.agreements;

import com.torletor.platform.auth.agreements.AgreementsInteractor;
import com.torletor.platform.auth.di.AuthDependencies;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AgreementsModule_AgreementsInteractorModule_ProvidesInteractorFactory implements Factory<AgreementsInteractor> {
  public final AgreementsModule.AgreementsInteractorModule module;

  public final Provider<AuthDependencies> authDependenciesProvider;

  public final Provider<String> titleProvider;

  public final Provider<String> urlProvider;

  public AgreementsModule_AgreementsInteractorModule_ProvidesInteractorFactory(
      AgreementsModule.AgreementsInteractorModule module,
      Provider<AuthDependencies> authDependenciesProvider, Provider<String> titleProvider,
      Provider<String> urlProvider) {
    this.module = module;
    this.authDependenciesProvider = authDependenciesProvider;
    this.titleProvider = titleProvider;
    this.urlProvider = urlProvider;
  }

  /**
   * Both Strings come from Providers of the same type, so swapping the title and url arguments of
   * the constructor or of create would still compile and silently exchange the two values.
   */
  @Override
  public AgreementsInteractor get() {
    return providesInteractor(module, authDependenciesProvider.get(), titleProvider.get(), urlProvider.get());
  }

  public static AgreementsModule_AgreementsInteractorModule_ProvidesInteractorFactory create(
      AgreementsModule.AgreementsInteractorModule module,
      Provider<AuthDependencies> authDependenciesProvider, Provider<String> titleProvider,
      Provider<String> urlProvider) {
    return new AgreementsModule_AgreementsInteractorModule_ProvidesInteractorFactory(module, authDependenciesProvider, titleProvider, urlProvider);
  }

  public static AgreementsInteractor providesInteractor(
      AgreementsModule.AgreementsInteractorModule module, AuthDependencies authDependencies,
      String title, String url) {
    // If the module returns null, checkNotNullFromProvides throws NullPointerException instead of
    // returning it.
    return Preconditions.checkNotNullFromProvides(module.providesInteractor(authDependencies, title, url));
  }
}
