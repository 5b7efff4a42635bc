/*
 * Turns the ScanModule.ScanSubComponent.Factory obtained from its provider into the
 * ScanComponent.Factory returned by ScanModule.providesSubComponentFactory. get() resolves the
 * subcomponent factory only when asked and delegates to the static helper. Callers already holding
 * that factory can use the helper directly, and a null from the module fails there with a
 * NullPointerException.
 */
package com.torletor.platform.catalog.di.scan;

import com.torletor.platform.catalog.scan.ScanComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ScanModule_ProvidesSubComponentFactoryFactory implements Factory<ScanComponent.Factory> {
  public final ScanModule module;

  public final Provider<ScanModule.ScanSubComponent.Factory> factoryProvider;

  public ScanModule_ProvidesSubComponentFactoryFactory(ScanModule module,
      Provider<ScanModule.ScanSubComponent.Factory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  // Each call resolves the provider and invokes the module anew; no result is held between calls.
  @Override
  public ScanComponent.Factory get() {
    return providesSubComponentFactory(module, factoryProvider.get());
  }

  public static ScanModule_ProvidesSubComponentFactoryFactory create(ScanModule module,
      Provider<ScanModule.ScanSubComponent.Factory> factoryProvider) {
    return new ScanModule_ProvidesSubComponentFactoryFactory(module, factoryProvider);
  }

  public static ScanComponent.Factory providesSubComponentFactory(ScanModule instance,
      ScanModule.ScanSubComponent.Factory factory) {
    return Preconditions.checkNotNullFromProvides(instance.providesSubComponentFactory(factory));
  }
}
