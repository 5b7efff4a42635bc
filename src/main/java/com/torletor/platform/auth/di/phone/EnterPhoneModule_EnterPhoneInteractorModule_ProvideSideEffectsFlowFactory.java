/*
 * Produces a MutableSharedFlow<Object> by calling
 * EnterPhoneInteractorModule.provideSideEffectsFlow, which needs no input besides the module. Its
 * type matches the sideEffectsFlowProvider inputs of the middleware dependencies factory and the
 * interactor factory in this package.
 */
package com.torletor.platform.auth.di.phone;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.flow.MutableSharedFlow;

public final class EnterPhoneModule_EnterPhoneInteractorModule_ProvideSideEffectsFlowFactory implements Factory<MutableSharedFlow<Object>> {
  public final EnterPhoneModule.EnterPhoneInteractorModule module;

  public EnterPhoneModule_EnterPhoneInteractorModule_ProvideSideEffectsFlowFactory(
      EnterPhoneModule.EnterPhoneInteractorModule module) {
    this.module = module;
  }

  /**
   * No created flow is kept, so each call asks the module again; whether that yields a new flow
   * each time is up to the module.
   */
  @Override
  public MutableSharedFlow<Object> get() {
    return provideSideEffectsFlow(module);
  }

  public static EnterPhoneModule_EnterPhoneInteractorModule_ProvideSideEffectsFlowFactory create(
      EnterPhoneModule.EnterPhoneInteractorModule module) {
    return new EnterPhoneModule_EnterPhoneInteractorModule_ProvideSideEffectsFlowFactory(module);
  }

  public static MutableSharedFlow<Object> provideSideEffectsFlow(
      EnterPhoneModule.EnterPhoneInteractorModule module) {
    // A null from the module makes checkNotNullFromProvides throw NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideSideEffectsFlow());
  }
}
