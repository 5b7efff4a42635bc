/*
 * Creates the EnterSmsInteractor from five resolved inputs: auth dependencies, the middleware
 * Dependencies, the side-effects flow, the entered phone string and a timeout in seconds. get
 * resolves them in that order and forwards them to the nested module's providesInteractor, whose
 * result is null-checked. The phone and timeout come from plain String and Long providers, so only
 * their position tells them apart here.
 */
package com.torletor.platform.auth.di.sms;

import com.torletor.platform.auth.di.AuthDependencies;
import com.torletor.platform.auth.sms.EnterSmsInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.flow.MutableSharedFlow;

public final class EnterSmsModule_EnterSmsInteractorModule_ProvidesInteractorFactory implements Factory<EnterSmsInteractor> {
  public final EnterSmsModule.EnterSmsInteractorModule module;

  public final Provider<AuthDependencies> authDependenciesProvider;

  public final Provider<EnterSmsMiddlewareSetCreator.Dependencies> middlewareDependenciesProvider;

  public final Provider<MutableSharedFlow<Object>> sideEffectsFlowProvider;

  /**
   * Any String provider fits this slot, since only its constructor position ties it to the entered
   * phone.
   */
  public final Provider<String> enteredPhoneProvider;

  /**
   * The provider returns a boxed Long, which is unboxed to long when passed to providesInteractor.
   * A provider that returns null therefore throws NullPointerException at that point.
   */
  public final Provider<Long> timeoutSecondsProvider;

  public EnterSmsModule_EnterSmsInteractorModule_ProvidesInteractorFactory(
      EnterSmsModule.EnterSmsInteractorModule module, Provider<AuthDependencies> authDependenciesProvider,
      Provider<EnterSmsMiddlewareSetCreator.Dependencies> middlewareDependenciesProvider,
      Provider<MutableSharedFlow<Object>> sideEffectsFlowProvider,
      Provider<String> enteredPhoneProvider, Provider<Long> timeoutSecondsProvider) {
    this.module = module;
    this.authDependenciesProvider = authDependenciesProvider;
    this.middlewareDependenciesProvider = middlewareDependenciesProvider;
    this.sideEffectsFlowProvider = sideEffectsFlowProvider;
    this.enteredPhoneProvider = enteredPhoneProvider;
    this.timeoutSecondsProvider = timeoutSecondsProvider;
  }

  @Override
  public EnterSmsInteractor get() {
    // Every call resolves all five providers again, so a changed phone or timeout value from them
    // reaches the next interactor built.
    return providesInteractor(module, authDependenciesProvider.get(), middlewareDependenciesProvider.get(), sideEffectsFlowProvider.get(), enteredPhoneProvider.get(), timeoutSecondsProvider.get());
  }

  public static EnterSmsModule_EnterSmsInteractorModule_ProvidesInteractorFactory create(
      EnterSmsModule.EnterSmsInteractorModule module, Provider<AuthDependencies> authDependenciesProvider,
      Provider<EnterSmsMiddlewareSetCreator.Dependencies> middlewareDependenciesProvider,
      Provider<MutableSharedFlow<Object>> sideEffectsFlowProvider,
      Provider<String> enteredPhoneProvider, Provider<Long> timeoutSecondsProvider) {
    return new EnterSmsModule_EnterSmsInteractorModule_ProvidesInteractorFactory(module, authDependenciesProvider, middlewareDependenciesProvider, sideEffectsFlowProvider, enteredPhoneProvider, timeoutSecondsProvider);
  }

  public static EnterSmsInteractor providesInteractor(EnterSmsModule.EnterSmsInteractorModule instance,
      AuthDependencies authDependencies,
      EnterSmsMiddlewareSetCreator.Dependencies middlewareDependencies,
      MutableSharedFlow<Object> sideEffectsFlow, String enteredPhone, long timeoutSeconds) {
    return Preconditions.checkNotNullFromProvides(instance.providesInteractor(authDependencies, middlewareDependencies, sideEffectsFlow, enteredPhone, timeoutSeconds));
  }
}
