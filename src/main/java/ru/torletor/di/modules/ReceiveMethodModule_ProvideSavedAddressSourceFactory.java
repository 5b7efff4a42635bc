package ru.torletor.di.modules;

import com.torletor.platform.receivemethod.datasource.SavedAddressDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import kotlinx.coroutines.flow.MutableSharedFlow;

import ru.lorrator.core.AddressUtils;
import ru.lorrator.entity.pojo.UserAddress;

public final class ReceiveMethodModule_ProvideSavedAddressSourceFactory implements Factory<SavedAddressDataSource> {
  public static SavedAddressDataSource provideSavedAddressSource(ReceiveMethodModule instance,
      AddressUtils addressUtils, MutableSharedFlow<List<UserAddress>> addressesFlow) {
    // The source is built from the injected address-list flow and AddressUtils; a null source
    // throws NullPointerException at provision.
    return Preconditions.checkNotNullFromProvides(instance.provideSavedAddressSource(addressUtils, addressesFlow));
  }
}
