/*
 * Dagger Factory for the SelectedAddressDataSource that ReceiveMethodModule builds around a
 * MutableStateFlow of UserAddress. That is the same flow type that
 * ReceiveMethodModule_ProvideSelectedUserAddressFlowFactory supplies. Each get() call takes the
 * flow from its provider, passes it to the module, and null-checks the result.
 */
package ru.torletor.di.modules;

import com.torletor.platform.receivemethod.datasource.SelectedAddressDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.flow.MutableStateFlow;

import ru.lorrator.entity.pojo.UserAddress;

public final class ReceiveMethodModule_ProvideSelectedAddressDataSourceFactory implements Factory<SelectedAddressDataSource> {
  private final ReceiveMethodModule module;

  /**
   * The state flow comes from outside, so the data source reads and writes whatever instance the
   * provider returns. It does not own a private copy created here.
   */
  private final Provider<MutableStateFlow<UserAddress>> selectedAddressFlowProvider;

  public ReceiveMethodModule_ProvideSelectedAddressDataSourceFactory(ReceiveMethodModule module, Provider<MutableStateFlow<UserAddress>> selectedAddressFlowProvider) {
    this.module = module;
    this.selectedAddressFlowProvider = selectedAddressFlowProvider;
  }

  @Override
  public SelectedAddressDataSource get() {
    return provideSelectedAddressDataSource(module, selectedAddressFlowProvider.get());
  }

  public static ReceiveMethodModule_ProvideSelectedAddressDataSourceFactory create(ReceiveMethodModule module, Provider<MutableStateFlow<UserAddress>> selectedAddressFlowProvider) {
    return new ReceiveMethodModule_ProvideSelectedAddressDataSourceFactory(module, selectedAddressFlowProvider);
  }

  public static SelectedAddressDataSource provideSelectedAddressDataSource(
      ReceiveMethodModule instance, MutableStateFlow<UserAddress> selectedAddressFlow) {
    // A null from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideSelectedAddressDataSource(selectedAddressFlow));
  }
}
