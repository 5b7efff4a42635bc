/*
 * Builds the EnterPhoneMiddlewareSetCreator.Dependencies bundle from AuthDependencies, the side
 * effects MutableSharedFlow, a Router and an AuthRepository, using
 * EnterPhoneInteractorModule.provideEnterPhoneMiddlewareDependencies. Each get() reads one value
 * from each of the four Providers in declaration order and passes them through the static method
 * of the same name. That method throws NullPointerException if the module returns null. The
 * interactor factory in this package takes this bundle type as an input, next to a flow of the
 * same type as the one consumed here.
 */
package com.torletor.platform.auth.di.phone;

import com.torletor.platform.auth.di.AuthDependencies;
import com.torletor.platform.auth.repository.AuthRepository;
import com.torletor.platform.navigation.Router;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.flow.MutableSharedFlow;

public final class EnterPhoneModule_EnterPhoneInteractorModule_ProvideEnterPhoneMiddlewareDependenciesFactory implements Factory<EnterPhoneMiddlewareSetCreator.Dependencies> {
  public final EnterPhoneModule.EnterPhoneInteractorModule module;

  public final Provider<AuthDependencies> authDependenciesProvider;

  /**
   * The element type is Object, so the flow accepts any value. This class does not cache the flow,
   * so whether this bundle and the interactor get one shared flow instance is decided by the
   * Provider supplied.
   */
  public final Provider<MutableSharedFlow<Object>> sideEffectsFlowProvider;

  public final Provider<Router> routerProvider;

  public final Provider<AuthRepository> authRepositoryProvider;

  public EnterPhoneModule_EnterPhoneInteractorModule_ProvideEnterPhoneMiddlewareDependenciesFactory(
      EnterPhoneModule.EnterPhoneInteractorModule module,
      Provider<AuthDependencies> authDependenciesProvider,
      Provider<MutableSharedFlow<Object>> sideEffectsFlowProvider,
      Provider<Router> routerProvider, Provider<AuthRepository> authRepositoryProvider) {
    this.module = module;
    this.authDependenciesProvider = authDependenciesProvider;
    this.sideEffectsFlowProvider = sideEffectsFlowProvider;
    this.routerProvider = routerProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  /**
   * Each call asks the module for a new bundle, fetching the four inputs left to right from
   * AuthDependencies to AuthRepository.
   */
  @Override
  public EnterPhoneMiddlewareSetCreator.Dependencies get() {
    return provideEnterPhoneMiddlewareDependencies(module, authDependenciesProvider.get(), sideEffectsFlowProvider.get(), routerProvider.get(), authRepositoryProvider.get());
  }

  public static EnterPhoneModule_EnterPhoneInteractorModule_ProvideEnterPhoneMiddlewareDependenciesFactory create(
      EnterPhoneModule.EnterPhoneInteractorModule module,
      Provider<AuthDependencies> authDependenciesProvider,
      Provider<MutableSharedFlow<Object>> sideEffectsFlowProvider,
      Provider<Router> routerProvider, Provider<AuthRepository> authRepositoryProvider) {
    return new EnterPhoneModule_EnterPhoneInteractorModule_ProvideEnterPhoneMiddlewareDependenciesFactory(module, authDependenciesProvider, sideEffectsFlowProvider, routerProvider, authRepositoryProvider);
  }

  public static EnterPhoneMiddlewareSetCreator.Dependencies provideEnterPhoneMiddlewareDependencies(
      EnterPhoneModule.EnterPhoneInteractorModule module, AuthDependencies authDependencies,
      MutableSharedFlow<Object> sideEffectsFlow, Router router, AuthRepository authRepository) {
    return Preconditions.checkNotNullFromProvides(module.provideEnterPhoneMiddlewareDependencies(authDependencies, sideEffectsFlow, router, authRepository));
  }
}
