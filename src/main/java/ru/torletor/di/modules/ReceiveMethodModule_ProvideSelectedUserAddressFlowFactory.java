package ru.torletor.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.flow.MutableStateFlow;

import ru.lorrator.entity.pojo.UserAddress;

public final class ReceiveMethodModule_ProvideSelectedUserAddressFlowFactory implements Factory<MutableStateFlow<UserAddress>> {
  public static MutableStateFlow<UserAddress> provideSelectedUserAddressFlow(
      ReceiveMethodModule instance) {
    // Provides the mutable state flow holding the selected UserAddress; null from the module
    // throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSelectedUserAddressFlow());
  }
}
