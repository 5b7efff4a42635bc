/*
 * Supplies EditAddressComponent.Factory by handing the subcomponent factory, obtained from its
 * provider, to EditAddressModule.providesSubComponentFactory. The result is checked for null.
 * Nothing is resolved until get() runs, and nothing is cached.
 */
package com.torletor.platform.receivemethod.di.editaddress;

import com.torletor.platform.receivemethod.editaddress.EditAddressComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditAddressModule_ProvidesSubComponentFactoryFactory implements Factory<EditAddressComponent.Factory> {
  public final EditAddressModule module;

  /**
   * Resolved afresh on each get(), which exposes it to callers as the public
   * EditAddressComponent.Factory type.
   */
  public final Provider<EditAddressModule.EditAddressSubComponent.Factory> factoryProvider;

  public EditAddressModule_ProvidesSubComponentFactoryFactory(EditAddressModule module,
      Provider<EditAddressModule.EditAddressSubComponent.Factory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public EditAddressComponent.Factory get() {
    return providesSubComponentFactory(module, factoryProvider.get());
  }

  public static EditAddressModule_ProvidesSubComponentFactoryFactory create(
      EditAddressModule module, Provider<EditAddressModule.EditAddressSubComponent.Factory> factoryProvider) {
    return new EditAddressModule_ProvidesSubComponentFactoryFactory(module, factoryProvider);
  }

  public static EditAddressComponent.Factory providesSubComponentFactory(EditAddressModule instance,
      EditAddressModule.EditAddressSubComponent.Factory factory) {
    // The module maps the subcomponent factory to the component factory. A null return throws
    // NullPointerException instead of being passed on.
    return Preconditions.checkNotNullFromProvides(instance.providesSubComponentFactory(factory));
  }
}
