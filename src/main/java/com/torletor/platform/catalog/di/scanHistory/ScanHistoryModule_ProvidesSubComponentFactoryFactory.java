/*
 * Returns the ScanHistoryComponent.Factory that ScanHistoryModule.providesSubComponentFactory
 * derives from a ScanHistoryModule.ScanHistorySubComponent.Factory. The subcomponent factory comes
 * from a provider read on each get(), so it is not resolved when this object is constructed. The
 * static helper lets a caller that already holds the subcomponent factory make the same call, and
 * a null from the module ends in a NullPointerException.
 */
package com.torletor.platform.catalog.di.scanHistory;

import com.torletor.platform.catalog.scanHistory.ScanHistoryComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ScanHistoryModule_ProvidesSubComponentFactoryFactory implements Factory<ScanHistoryComponent.Factory> {
  public final ScanHistoryModule module;

  public final Provider<ScanHistoryModule.ScanHistorySubComponent.Factory> factoryProvider;

  public ScanHistoryModule_ProvidesSubComponentFactoryFactory(ScanHistoryModule module,
      Provider<ScanHistoryModule.ScanHistorySubComponent.Factory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  // No result is retained, so each call goes through the module again.
  @Override
  public ScanHistoryComponent.Factory get() {
    return providesSubComponentFactory(module, factoryProvider.get());
  }

  public static ScanHistoryModule_ProvidesSubComponentFactoryFactory create(ScanHistoryModule module,
      Provider<ScanHistoryModule.ScanHistorySubComponent.Factory> factoryProvider) {
    return new ScanHistoryModule_ProvidesSubComponentFactoryFactory(module, factoryProvider);
  }

  public static ScanHistoryComponent.Factory providesSubComponentFactory(ScanHistoryModule instance,
      ScanHistoryModule.ScanHistorySubComponent.Factory factory) {
    return Preconditions.checkNotNullFromProvides(instance.providesSubComponentFactory(factory));
  }
}
