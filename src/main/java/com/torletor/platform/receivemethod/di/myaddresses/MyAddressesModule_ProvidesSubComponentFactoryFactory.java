/*
 * Takes a MyAddressesSubComponent factory from its provider and passes it through the stored
 * module's providesSubComponentFactory, exposing the result under the MyAddressesComponent.Factory
 * type.
 */
package com.torletor.platform.receivemethod.di.myaddresses;

import com.torletor.platform.receivemethod.myadresses.MyAddressesComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyAddressesModule_ProvidesSubComponentFactoryFactory implements Factory<MyAddressesComponent.Factory> {
  public final MyAddressesModule module;

  /**
   * Read on every get call rather than once at construction.
   */
  public final Provider<MyAddressesModule.MyAddressesSubComponent.Factory> factoryProvider;

  public MyAddressesModule_ProvidesSubComponentFactoryFactory(MyAddressesModule module,
      Provider<MyAddressesModule.MyAddressesSubComponent.Factory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public MyAddressesComponent.Factory get() {
    return providesSubComponentFactory(module, factoryProvider.get());
  }

  public static MyAddressesModule_ProvidesSubComponentFactoryFactory create(MyAddressesModule module,
      Provider<MyAddressesModule.MyAddressesSubComponent.Factory> factoryProvider) {
    return new MyAddressesModule_ProvidesSubComponentFactoryFactory(module, factoryProvider);
  }

  public static MyAddressesComponent.Factory providesSubComponentFactory(MyAddressesModule instance,
      MyAddressesModule.MyAddressesSubComponent.Factory factory) {
    // NullPointerException is thrown if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesSubComponentFactory(factory));
  }
}
