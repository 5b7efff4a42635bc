/*
 * Dagger Factory for the SavedAddressDataSource that ReceiveMethodModule builds from AddressUtils
 * and a MutableSharedFlow of UserAddress lists. That flow type is what
 * ReceiveMethodModule_ProvideSavedUserAddressFlowFactory supplies. Each get() call takes both
 * values from their providers, passes them to the module, and null-checks the result.
 */
package ru.torletor.di.modules;

import com.torletor.platform.receivemethod.datasource.SavedAddressDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import kotlinx.coroutines.flow.MutableSharedFlow;

import ru.lorrator.core.AddressUtils;
import ru.lorrator.entity.pojo.UserAddress;

public final class ReceiveMethodModule_ProvideSavedAddressSourceFactory implements Factory<SavedAddressDataSource> {
  private final ReceiveMethodModule module;

  private final Provider<AddressUtils> addressUtilsProvider;

  /**
   * The flow is handed in rather than created here. Anything that emits into the flow, or collects
   * from it, sees the same object only if the provider returns the same instance.
   */
  private final Provider<MutableSharedFlow<List<UserAddress>>> addressesFlowProvider;

  public ReceiveMethodModule_ProvideSavedAddressSourceFactory(ReceiveMethodModule module, Provider<AddressUtils> addressUtilsProvider, Provider<MutableSharedFlow<List<UserAddress>>> addressesFlowProvider) {
    this.module = module;
    this.addressUtilsProvider = addressUtilsProvider;
    this.addressesFlowProvider = addressesFlowProvider;
  }

  @Override
  public SavedAddressDataSource get() {
    // Both providers are asked on every call, and this factory keeps no data source between calls.
    return provideSavedAddressSource(module, addressUtilsProvider.get(), addressesFlowProvider.get());
  }

  public static ReceiveMethodModule_ProvideSavedAddressSourceFactory create(ReceiveMethodModule module, Provider<AddressUtils> addressUtilsProvider, Provider<MutableSharedFlow<List<UserAddress>>> addressesFlowProvider) {
    return new ReceiveMethodModule_ProvideSavedAddressSourceFactory(module, addressUtilsProvider, addressesFlowProvider);
  }

  public static SavedAddressDataSource provideSavedAddressSource(ReceiveMethodModule instance,
      AddressUtils addressUtils, MutableSharedFlow<List<UserAddress>> addressesFlow) {
    // A null from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideSavedAddressSource(addressUtils, addressesFlow));
  }
}
