package ru.torletor.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import kotlinx.coroutines.flow.MutableSharedFlow;

import ru.lorrator.entity.pojo.UserAddress;

public final class ReceiveMethodModule_ProvideSavedUserAddressFlowFactory implements Factory<MutableSharedFlow<List<UserAddress>>> {
  public static MutableSharedFlow<List<UserAddress>> provideSavedUserAddressFlow(
      ReceiveMethodModule instance) {
    // Supplies the mutable shared flow of saved address lists; a null return throws
    // NullPointerException at provision.
    return Preconditions.checkNotNullFromProvides(instance.provideSavedUserAddressFlow());
  }
}
