/*
 * Supplies the MutableSharedFlow of SelectOnMapSideEffect by asking
 * SelectOnMapModule.SelectOnMapInteractorModule.provideSideEffectsFlow. It takes no other inputs,
 * and each get() calls the module again. Any sharing of one flow therefore comes from scoping
 * outside this class.
 */
package com.torletor.platform.receivemethod.di.map;

import com.torletor.platform.receivemethod.map.SelectOnMapSideEffect;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.flow.MutableSharedFlow;

public final class SelectOnMapModule_SelectOnMapInteractorModule_ProvideSideEffectsFlowFactory implements Factory<MutableSharedFlow<SelectOnMapSideEffect>> {
  public final SelectOnMapModule.SelectOnMapInteractorModule module;

  public SelectOnMapModule_SelectOnMapInteractorModule_ProvideSideEffectsFlowFactory(
      SelectOnMapModule.SelectOnMapInteractorModule module) {
    this.module = module;
  }

  @Override
  public MutableSharedFlow<SelectOnMapSideEffect> get() {
    // No providers are involved, so the result depends only on the module instance.
    return provideSideEffectsFlow(module);
  }

  public static SelectOnMapModule_SelectOnMapInteractorModule_ProvideSideEffectsFlowFactory create(
      SelectOnMapModule.SelectOnMapInteractorModule module) {
    return new SelectOnMapModule_SelectOnMapInteractorModule_ProvideSideEffectsFlowFactory(module);
  }

  public static MutableSharedFlow<SelectOnMapSideEffect> provideSideEffectsFlow(
      SelectOnMapModule.SelectOnMapInteractorModule instance) {
    // The module creates the flow. A null return throws NullPointerException instead of yielding a
    // null flow.
    return Preconditions.checkNotNullFromProvides(instance.provideSideEffectsFlow());
  }
}
