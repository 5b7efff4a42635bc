/*
 * Dagger Factory for a MutableStateFlow holding the selected UserAddress, which
 * ReceiveMethodModule creates without other inputs. get() forwards to the module and null-checks
 * the result.
 */
package ru.torletor.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.flow.MutableStateFlow;

import ru.lorrator.entity.pojo.UserAddress;

public final class ReceiveMethodModule_ProvideSelectedUserAddressFlowFactory implements Factory<MutableStateFlow<UserAddress>> {
  private final ReceiveMethodModule module;

  public ReceiveMethodModule_ProvideSelectedUserAddressFlowFactory(ReceiveMethodModule module) {
    this.module = module;
  }

  @Override
  public MutableStateFlow<UserAddress> get() {
    // Nothing is stored here, so each call produces whatever the module returns then. A shared
    // selected-address state depends on how this binding is scoped.
    return provideSelectedUserAddressFlow(module);
  }

  public static ReceiveMethodModule_ProvideSelectedUserAddressFlowFactory create(ReceiveMethodModule module) {
    return new ReceiveMethodModule_ProvideSelectedUserAddressFlowFactory(module);
  }

  public static MutableStateFlow<UserAddress> provideSelectedUserAddressFlow(
      ReceiveMethodModule instance) {
    // A null flow from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideSelectedUserAddressFlow());
  }
}
