/*
 * Assembles the Dependencies object for EnterSmsMiddlewareSetCreator from four inputs: auth
 * dependencies, the side-effects flow, the auth repository and the router. get pulls each input
 * from its provider in that order and passes them to the nested EnterSmsInteractorModule, whose
 * result must not be null. A provider of the same flow type also feeds the interactor factory. The
 * middleware dependencies and the interactor share one flow only when the supplied providers
 * return the same instance.
 */
package com.torletor.platform.auth.di.sms;

import com.torletor.platform.auth.di.AuthDependencies;
import com.torletor.platform.auth.repository.AuthRepository;
import com.torletor.platform.navigation.Router;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.flow.MutableSharedFlow;

public final class EnterSmsModule_EnterSmsInteractorModule_ProvideEnterSmsMiddlewareDependenciesFactory implements Factory<EnterSmsMiddlewareSetCreator.Dependencies> {
  public final EnterSmsModule.EnterSmsInteractorModule module;

  public final Provider<AuthDependencies> authDependenciesProvider;

  /**
   * The flow is typed as MutableSharedFlow of Object, so emitters are not limited to a single
   * event type.
   */
  public final Provider<MutableSharedFlow<Object>> sideEffectsFlowProvider;

  public final Provider<AuthRepository> authRepositoryProvider;

  public final Provider<Router> routerProvider;

  public EnterSmsModule_EnterSmsInteractorModule_ProvideEnterSmsMiddlewareDependenciesFactory(
      EnterSmsModule.EnterSmsInteractorModule module, Provider<AuthDependencies> authDependenciesProvider,
      Provider<MutableSharedFlow<Object>> sideEffectsFlowProvider,
      Provider<AuthRepository> authRepositoryProvider, Provider<Router> routerProvider) {
    this.module = module;
    this.authDependenciesProvider = authDependenciesProvider;
    this.sideEffectsFlowProvider = sideEffectsFlowProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public EnterSmsMiddlewareSetCreator.Dependencies get() {
    // Providers are queried left to right on every call. If any provider throws, the build stops
    // before the module method runs.
    return provideEnterSmsMiddlewareDependencies(module, authDependenciesProvider.get(), sideEffectsFlowProvider.get(), authRepositoryProvider.get(), routerProvider.get());
  }

  public static EnterSmsModule_EnterSmsInteractorModule_ProvideEnterSmsMiddlewareDependenciesFactory create(
      EnterSmsModule.EnterSmsInteractorModule module, Provider<AuthDependencies> authDependenciesProvider,
      Provider<MutableSharedFlow<Object>> sideEffectsFlowProvider,
      Provider<AuthRepository> authRepositoryProvider, Provider<Router> routerProvider) {
    return new EnterSmsModule_EnterSmsInteractorModule_ProvideEnterSmsMiddlewareDependenciesFactory(module, authDependenciesProvider, sideEffectsFlowProvider, authRepositoryProvider, routerProvider);
  }

  public static EnterSmsMiddlewareSetCreator.Dependencies provideEnterSmsMiddlewareDependencies(
      EnterSmsModule.EnterSmsInteractorModule instance, AuthDependencies authDependencies,
      MutableSharedFlow<Object> sideEffectsFlow, AuthRepository authRepository, Router router) {
    // This method is static, so a caller that already has resolved values can build Dependencies
    // without a factory instance.
    return Preconditions.checkNotNullFromProvides(instance.provideEnterSmsMiddlewareDependencies(authDependencies, sideEffectsFlow, authRepository, router));
  }
}
