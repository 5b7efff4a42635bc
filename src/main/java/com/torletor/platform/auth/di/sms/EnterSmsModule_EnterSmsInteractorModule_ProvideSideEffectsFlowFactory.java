/*
 * Exposes the module's side-effects flow through the Factory interface, taking no input other than
 * the module itself.
 */
package com.torletor.platform.auth.di.sms;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.flow.MutableSharedFlow;

public final class EnterSmsModule_EnterSmsInteractorModule_ProvideSideEffectsFlowFactory implements Factory<MutableSharedFlow<Object>> {
  public final EnterSmsModule.EnterSmsInteractorModule module;

  public EnterSmsModule_EnterSmsInteractorModule_ProvideSideEffectsFlowFactory(
      EnterSmsModule.EnterSmsInteractorModule module) {
    this.module = module;
  }

  @Override
  public MutableSharedFlow<Object> get() {
    // Each get calls provideSideEffectsFlow again. If that method creates a new flow on each call,
    // separate consumers get separate flows unless a caller keeps one instance.
    return provideSideEffectsFlow(module);
  }

  public static EnterSmsModule_EnterSmsInteractorModule_ProvideSideEffectsFlowFactory create(
      EnterSmsModule.EnterSmsInteractorModule module) {
    return new EnterSmsModule_EnterSmsInteractorModule_ProvideSideEffectsFlowFactory(module);
  }

  public static MutableSharedFlow<Object> provideSideEffectsFlow(
      EnterSmsModule.EnterSmsInteractorModule instance) {
    // A null flow from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideSideEffectsFlow());
  }
}
