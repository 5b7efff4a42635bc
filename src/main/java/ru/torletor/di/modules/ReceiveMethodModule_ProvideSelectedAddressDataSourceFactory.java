package ru.torletor.di.modules;

import com.torletor.platform.receivemethod.datasource.SelectedAddressDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.flow.MutableStateFlow;

import ru.lorrator.entity.pojo.UserAddress;

public final class ReceiveMethodModule_ProvideSelectedAddressDataSourceFactory implements Factory<SelectedAddressDataSource> {
  public static SelectedAddressDataSource provideSelectedAddressDataSource(
      ReceiveMethodModule instance, MutableStateFlow<UserAddress> selectedAddressFlow) {
    // Built on the MutableStateFlow of the selected UserAddress passed in; a null data source
    // throws NullPointerException at provision.
    return Preconditions.checkNotNullFromProvides(instance.provideSelectedAddressDataSource(selectedAddressFlow));
  }
}
