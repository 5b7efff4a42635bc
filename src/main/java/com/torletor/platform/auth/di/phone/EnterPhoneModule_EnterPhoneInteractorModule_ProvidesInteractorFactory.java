/*
 * Builds an EnterPhoneInteractor by passing AuthDependencies, the middleware Dependencies bundle,
 * the side effects MutableSharedFlow and FaqLinks to
 * EnterPhoneInteractorModule.providesInteractor. Each get() reads every Provider once, in that
 * order, and forwards the values through the static providesInteractor. That method throws
 * NullPointerException if the module returns null. Two inputs, the bundle and the flow, have the
 * types that other factories in this package produce, so a call here first resolves them through
 * their Providers.
 */
package com.torletor.platform.auth.di.phone;

import com.torletor.platform.auth.di.AuthDependencies;
import com.torletor.platform.auth.phone.EnterPhoneInteractor;
import com.torletor.platform.entity.about_service.FaqLinks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.flow.MutableSharedFlow;

public final class EnterPhoneModule_EnterPhoneInteractorModule_ProvidesInteractorFactory implements Factory<EnterPhoneInteractor> {
  public final EnterPhoneModule.EnterPhoneInteractorModule module;

  public final Provider<AuthDependencies> authDependenciesProvider;

  public final Provider<EnterPhoneMiddlewareSetCreator.Dependencies> middlewareDependenciesProvider;

  /**
   * The middleware bundle was also built with a side effects flow. The interactor sees that same
   * flow object only if both Providers hand out one instance, and nothing in this class enforces
   * that.
   */
  public final Provider<MutableSharedFlow<Object>> sideEffectsFlowProvider;

  public final Provider<FaqLinks> faqLinksProvider;

  public EnterPhoneModule_EnterPhoneInteractorModule_ProvidesInteractorFactory(
      EnterPhoneModule.EnterPhoneInteractorModule module,
      Provider<AuthDependencies> authDependenciesProvider,
      Provider<EnterPhoneMiddlewareSetCreator.Dependencies> middlewareDependenciesProvider,
      Provider<MutableSharedFlow<Object>> sideEffectsFlowProvider,
      Provider<FaqLinks> faqLinksProvider) {
    this.module = module;
    this.authDependenciesProvider = authDependenciesProvider;
    this.middlewareDependenciesProvider = middlewareDependenciesProvider;
    this.sideEffectsFlowProvider = sideEffectsFlowProvider;
    this.faqLinksProvider = faqLinksProvider;
  }

  @Override
  public EnterPhoneInteractor get() {
    // Arguments are evaluated left to right, so AuthDependencies is fetched first and FaqLinks
    // last. Nothing is cached between calls.
    return providesInteractor(module, authDependenciesProvider.get(), middlewareDependenciesProvider.get(), sideEffectsFlowProvider.get(), faqLinksProvider.get());
  }

  public static EnterPhoneModule_EnterPhoneInteractorModule_ProvidesInteractorFactory create(
      EnterPhoneModule.EnterPhoneInteractorModule module,
      Provider<AuthDependencies> authDependenciesProvider,
      Provider<EnterPhoneMiddlewareSetCreator.Dependencies> middlewareDependenciesProvider,
      Provider<MutableSharedFlow<Object>> sideEffectsFlowProvider,
      Provider<FaqLinks> faqLinksProvider) {
    return new EnterPhoneModule_EnterPhoneInteractorModule_ProvidesInteractorFactory(module, authDependenciesProvider, middlewareDependenciesProvider, sideEffectsFlowProvider, faqLinksProvider);
  }

  public static EnterPhoneInteractor providesInteractor(
      EnterPhoneModule.EnterPhoneInteractorModule module, AuthDependencies authDependencies,
      EnterPhoneMiddlewareSetCreator.Dependencies middlewareDependencies,
      MutableSharedFlow<Object> sideEffectsFlow, FaqLinks faqLinks) {
    return Preconditions.checkNotNullFromProvides(module.providesInteractor(authDependencies, middlewareDependencies, sideEffectsFlow, faqLinks));
  }
}
