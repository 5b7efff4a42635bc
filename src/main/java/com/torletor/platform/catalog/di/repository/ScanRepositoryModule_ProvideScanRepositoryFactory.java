/*
 * Produces a ScanRepository from coroutine dispatchers, the network client configuration and the
 * scan network interface, via the scan module's provideScanRepository. get resolves dispatchers,
 * then config, then the scan interface, and passes them with the module instance to the static
 * helper. No instance is cached here, so each get repeats all lookups and the module call. A null
 * result throws a NullPointerException.
 */
package com.torletor.platform.catalog.di.repository;

import com.lansatec.core.coroutine.AppDispatchers;
import com.torletor.platform.catalog.scan.repository.ScanNetInterface;
import com.torletor.platform.catalog.scan.repository.ScanRepository;
import com.torletor.platform.netclient.NetClientConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScanRepositoryModule_ProvideScanRepositoryFactory implements Factory<ScanRepository> {
  public final ScanRepositoryModule module;

  public final Provider<AppDispatchers> dispatchersProvider;

  public final Provider<NetClientConfig> netClientConfigProvider;

  /**
   * Scan network interface the repository calls. Resolving it may require Retrofit, depending on
   * how this provider is supplied.
   */
  public final Provider<ScanNetInterface> scanNetInterfaceProvider;

  public ScanRepositoryModule_ProvideScanRepositoryFactory(ScanRepositoryModule module,
      Provider<AppDispatchers> dispatchersProvider,
      Provider<NetClientConfig> netClientConfigProvider,
      Provider<ScanNetInterface> scanNetInterfaceProvider) {
    this.module = module;
    this.dispatchersProvider = dispatchersProvider;
    this.netClientConfigProvider = netClientConfigProvider;
    this.scanNetInterfaceProvider = scanNetInterfaceProvider;
  }

  @Override
  public ScanRepository get() {
    // Left-to-right evaluation: if dispatchers or config fail, the scan interface is never
    // requested.
    return provideScanRepository(module, dispatchersProvider.get(), netClientConfigProvider.get(), scanNetInterfaceProvider.get());
  }

  public static ScanRepositoryModule_ProvideScanRepositoryFactory create(
      ScanRepositoryModule module, Provider<AppDispatchers> dispatchersProvider,
      Provider<NetClientConfig> netClientConfigProvider,
      Provider<ScanNetInterface> scanNetInterfaceProvider) {
    return new ScanRepositoryModule_ProvideScanRepositoryFactory(module, dispatchersProvider, netClientConfigProvider, scanNetInterfaceProvider);
  }

  public static ScanRepository provideScanRepository(ScanRepositoryModule instance,
      AppDispatchers dispatchers, NetClientConfig netClientConfig,
      ScanNetInterface scanNetInterface) {
    // Static form with resolved inputs. It still rejects a null repository from the module.
    return Preconditions.checkNotNullFromProvides(instance.provideScanRepository(dispatchers, netClientConfig, scanNetInterface));
  }
}
