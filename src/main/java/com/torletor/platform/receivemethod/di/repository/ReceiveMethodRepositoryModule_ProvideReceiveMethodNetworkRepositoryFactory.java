/*
 * Produces the ReceiveMethodRepository from two inputs, a ReceiveMethodNetInterface and the
 * ReceiveMethodDependencies. get() resolves both providers and passes them to the module's
 * provideReceiveMethodNetworkRepository, whose result must be non-null. The net interface provider
 * can be the Retrofit-backed interface factory in this package, so one get() here can run the
 * whole chain from Retrofit to repository.
 */
package com.torletor.platform.receivemethod.di.repository;

import com.torletor.platform.receivemethod.data.ReceiveMethodNetInterface;
import com.torletor.platform.receivemethod.di.ReceiveMethodDependencies;
import com.torletor.platform.receivemethod.repository.ReceiveMethodRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReceiveMethodRepositoryModule_ProvideReceiveMethodNetworkRepositoryFactory implements Factory<ReceiveMethodRepository> {
  public final ReceiveMethodRepositoryModule module;

  /**
   * Source of the network interface that the repository is built on; get() resolves it before the
   * dependencies provider.
   */
  public final Provider<ReceiveMethodNetInterface> netInterfaceProvider;

  public final Provider<ReceiveMethodDependencies> receiveMethodDependenciesProvider;

  public ReceiveMethodRepositoryModule_ProvideReceiveMethodNetworkRepositoryFactory(
      ReceiveMethodRepositoryModule module, Provider<ReceiveMethodNetInterface> netInterfaceProvider,
      Provider<ReceiveMethodDependencies> receiveMethodDependenciesProvider) {
    this.module = module;
    this.netInterfaceProvider = netInterfaceProvider;
    this.receiveMethodDependenciesProvider = receiveMethodDependenciesProvider;
  }

  @Override
  public ReceiveMethodRepository get() {
    // Java evaluates arguments left to right, so the net interface is obtained before the
    // dependencies, and an exception from the first provider means the second is never called.
    return provideReceiveMethodNetworkRepository(module, netInterfaceProvider.get(), receiveMethodDependenciesProvider.get());
  }

  public static ReceiveMethodRepositoryModule_ProvideReceiveMethodNetworkRepositoryFactory create(
      ReceiveMethodRepositoryModule module, Provider<ReceiveMethodNetInterface> netInterfaceProvider,
      Provider<ReceiveMethodDependencies> receiveMethodDependenciesProvider) {
    return new ReceiveMethodRepositoryModule_ProvideReceiveMethodNetworkRepositoryFactory(module, netInterfaceProvider, receiveMethodDependenciesProvider);
  }

  public static ReceiveMethodRepository provideReceiveMethodNetworkRepository(
      ReceiveMethodRepositoryModule instance, ReceiveMethodNetInterface netInterface,
      ReceiveMethodDependencies receiveMethodDependencies) {
    return Preconditions.checkNotNullFromProvides(instance.provideReceiveMethodNetworkRepository(netInterface, receiveMethodDependencies));
  }
}
