/*
 * Supplies the public EnterPhoneComponent.Factory by handing the module's inner
 * EnterPhoneSubComponent.Factory to EnterPhoneModule.providesSubComponentFactory. Each get() asks
 * the Provider for that inner factory and runs it through the static providesSubComponentFactory.
 * That method throws NullPointerException, through checkNotNullFromProvides, when the module
 * returns null.
 */
package com.torletor.platform.auth.di.phone;

import com.torletor.platform.auth.phone.EnterPhoneComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EnterPhoneModule_ProvidesSubComponentFactoryFactory implements Factory<EnterPhoneComponent.Factory> {
  public final EnterPhoneModule module;

  public final Provider<EnterPhoneModule.EnterPhoneSubComponent.Factory> factoryProvider;

  public EnterPhoneModule_ProvidesSubComponentFactoryFactory(EnterPhoneModule module,
      Provider<EnterPhoneModule.EnterPhoneSubComponent.Factory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public EnterPhoneComponent.Factory get() {
    return providesSubComponentFactory(module, factoryProvider.get());
  }

  public static EnterPhoneModule_ProvidesSubComponentFactoryFactory create(
      EnterPhoneModule module, Provider<EnterPhoneModule.EnterPhoneSubComponent.Factory> factoryProvider) {
    return new EnterPhoneModule_ProvidesSubComponentFactoryFactory(module, factoryProvider);
  }

  /**
   * Because this method is static, it turns an existing module and inner factory into the public
   * factory without creating an instance of this class.
   */
  public static EnterPhoneComponent.Factory providesSubComponentFactory(EnterPhoneModule instance,
      EnterPhoneModule.EnterPhoneSubComponent.Factory factory) {
    return Preconditions.checkNotNullFromProvides(instance.providesSubComponentFactory(factory));
  }
}
