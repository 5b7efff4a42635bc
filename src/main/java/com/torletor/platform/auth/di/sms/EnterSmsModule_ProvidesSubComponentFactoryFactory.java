/*
 * Exposes the nested EnterSmsSubComponent.Factory as an EnterSmsComponent.Factory by passing it
 * through the module's providesSubComponentFactory and null-checking the result.
 */
package com.torletor.platform.auth.di.sms;

import com.torletor.platform.auth.sms.EnterSmsComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EnterSmsModule_ProvidesSubComponentFactoryFactory implements Factory<EnterSmsComponent.Factory> {
  public final EnterSmsModule module;

  /**
   * This provider supplies the nested subcomponent's own factory. It is fetched only when get
   * runs, so constructing this class does not build that factory.
   */
  public final Provider<EnterSmsModule.EnterSmsSubComponent.Factory> factoryProvider;

  public EnterSmsModule_ProvidesSubComponentFactoryFactory(EnterSmsModule module,
      Provider<EnterSmsModule.EnterSmsSubComponent.Factory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public EnterSmsComponent.Factory get() {
    return providesSubComponentFactory(module, factoryProvider.get());
  }

  public static EnterSmsModule_ProvidesSubComponentFactoryFactory create(EnterSmsModule module,
      Provider<EnterSmsModule.EnterSmsSubComponent.Factory> factoryProvider) {
    return new EnterSmsModule_ProvidesSubComponentFactoryFactory(module, factoryProvider);
  }

  public static EnterSmsComponent.Factory providesSubComponentFactory(EnterSmsModule instance,
      EnterSmsModule.EnterSmsSubComponent.Factory factory) {
    // Whatever providesSubComponentFactory returns goes directly to consumers of
    // EnterSmsComponent.Factory; a null return throws NullPointerException instead.
    return Preconditions.checkNotNullFromProvides(instance.providesSubComponentFactory(factory));
  }
}
