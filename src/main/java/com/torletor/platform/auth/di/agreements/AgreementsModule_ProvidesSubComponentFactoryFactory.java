/*
 * Supplies the public AgreementsComponent.Factory by passing the module's inner
 * AgreementsSubComponent.Factory to AgreementsModule.providesSubComponentFactory. Each get()
 * fetches that inner factory from its Provider and runs it through the static
 * providesSubComponentFactory. That method throws NullPointerException, through
 * checkNotNullFromProvides, if the module returns null.
 */
package com.torletor.platform.auth.di.agreements;

import com.torletor.platform.auth.agreements.AgreementsComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AgreementsModule_ProvidesSubComponentFactoryFactory implements Factory<AgreementsComponent.Factory> {
  public final AgreementsModule module;

  public final Provider<AgreementsModule.AgreementsSubComponent.Factory> factoryProvider;

  public AgreementsModule_ProvidesSubComponentFactoryFactory(AgreementsModule module,
      Provider<AgreementsModule.AgreementsSubComponent.Factory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public AgreementsComponent.Factory get() {
    return providesSubComponentFactory(module, factoryProvider.get());
  }

  public static AgreementsModule_ProvidesSubComponentFactoryFactory create(
      AgreementsModule module, Provider<AgreementsModule.AgreementsSubComponent.Factory> factoryProvider) {
    return new AgreementsModule_ProvidesSubComponentFactoryFactory(module, factoryProvider);
  }

  /**
   * Because this method is static, a caller that already holds a module and an inner factory can
   * get the public factory without creating this class.
   */
  public static AgreementsComponent.Factory providesSubComponentFactory(
      AgreementsModule instance, AgreementsModule.AgreementsSubComponent.Factory factory) {
    return Preconditions.checkNotNullFromProvides(instance.providesSubComponentFactory(factory));
  }
}
