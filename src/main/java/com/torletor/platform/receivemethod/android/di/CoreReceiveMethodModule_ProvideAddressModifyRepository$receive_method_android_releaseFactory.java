/*
 * Supplies a CoreAddressRepository to the Dagger graph. get() pulls a dispatcher set, the net
 * client config, the network interface and the selected-address data source from their providers,
 * in that order, then calls the module's provide method with them. The static helper makes the
 * same call for callers that already hold the four values.
 */
package com.torletor.platform.receivemethod.android.di;

import com.lansatec.core.coroutine.AppDispatchers;
import com.torletor.platform.netclient.NetClientConfig;
import com.torletor.platform.receivemethod.datasource.SelectedAddressDataSource;
import com.torletor.platform.receivemethod.repository.CoreAddressRepository;
import com.torletor.platform.receivemethod.repository.CoreReceiveMethodNetInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreReceiveMethodModule_ProvideAddressModifyRepository$receive_method_android_releaseFactory implements Factory<CoreAddressRepository> {
  /**
   * The module whose provide method builds the repository; every get() calls this same instance.
   */
  private final CoreReceiveMethodModule module;

  private final Provider<AppDispatchers> dispatchersProvider;

  private final Provider<NetClientConfig> netClientConfigProvider;

  private final Provider<CoreReceiveMethodNetInterface> coreReceiveMethodNetInterfaceProvider;

  private final Provider<SelectedAddressDataSource> selectedAddressDataSourceProvider;

  /**
   * Only stores the module and the providers; nothing is resolved until get() is called.
   */
  public CoreReceiveMethodModule_ProvideAddressModifyRepository$receive_method_android_releaseFactory(
      CoreReceiveMethodModule module, Provider<AppDispatchers> dispatchersProvider,
      Provider<NetClientConfig> netClientConfigProvider,
      Provider<CoreReceiveMethodNetInterface> coreReceiveMethodNetInterfaceProvider,
      Provider<SelectedAddressDataSource> selectedAddressDataSourceProvider) {
    this.module = module;
    this.dispatchersProvider = dispatchersProvider;
    this.netClientConfigProvider = netClientConfigProvider;
    this.coreReceiveMethodNetInterfaceProvider = coreReceiveMethodNetInterfaceProvider;
    this.selectedAddressDataSourceProvider = selectedAddressDataSourceProvider;
  }

  @Override
  public CoreAddressRepository get() {
    // Nothing is cached here: each call runs all four provider get() calls and then the module
    // method again, so whether callers share one repository depends on the providers and on how
    // this factory is wrapped.
    return provideAddressModifyRepository$receive_method_android_release(module, dispatchersProvider.get(), netClientConfigProvider.get(), coreReceiveMethodNetInterfaceProvider.get(), selectedAddressDataSourceProvider.get());
  }

  public static CoreAddressRepository provideAddressModifyRepository$receive_method_android_release(
      CoreReceiveMethodModule instance, AppDispatchers dispatchers,
      NetClientConfig netClientConfig, CoreReceiveMethodNetInterface coreReceiveMethodNetInterface,
      SelectedAddressDataSource selectedAddressDataSource) {
    // Preconditions.checkNotNullFromProvides throws a NullPointerException if the module returns
    // null, so the failure shows up here and not at the injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideAddressModifyRepository$receive_method_android_release(dispatchers, netClientConfig, coreReceiveMethodNetInterface, selectedAddressDataSource));
  }
}
