/*
 * Supplies the MutableSharedFlow of ScanSideEffect built by
 * ScanModule.ScanInteractorModule.provideSideEffectsFlow, which takes no inputs, so only the
 * module is stored. A null flow from the module becomes a NullPointerException rather than
 * reaching consumers.
 */
package com.torletor.platform.catalog.di.scan;

import com.torletor.platform.catalog.scan.mvi.ScanSideEffect;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.flow.MutableSharedFlow;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ScanModule_ScanInteractorModule_ProvideSideEffectsFlowFactory implements Factory<MutableSharedFlow<ScanSideEffect>> {
  public final ScanModule.ScanInteractorModule module;

  public ScanModule_ScanInteractorModule_ProvideSideEffectsFlowFactory(
      ScanModule.ScanInteractorModule module) {
    this.module = module;
  }

  // No flow is kept here: every call asks the module again, so whether consumers share one flow
  // rests on the module or on how this factory is used.
  @Override
  public MutableSharedFlow<ScanSideEffect> get() {
    return provideSideEffectsFlow(module);
  }

  public static ScanModule_ScanInteractorModule_ProvideSideEffectsFlowFactory create(
      ScanModule.ScanInteractorModule module) {
    return new ScanModule_ScanInteractorModule_ProvideSideEffectsFlowFactory(module);
  }

  public static MutableSharedFlow<ScanSideEffect> provideSideEffectsFlow(
      ScanModule.ScanInteractorModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSideEffectsFlow());
  }
}
