/*
 * Supplies a LocationRepository that the module's provideLocationRepository builds from the shared
 * ReceiveMethodDependencies. The factory holds only the module and a dependencies provider. get()
 * resolves the provider and goes through the static helper, which callers that already hold both
 * arguments can also call directly.
 */
package com.torletor.platform.receivemethod.di.repository;

import com.torletor.platform.receivemethod.di.ReceiveMethodDependencies;
import com.torletor.platform.receivemethod.repository.LocationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReceiveMethodRepositoryModule_ProvideLocationRepositoryFactory implements Factory<LocationRepository> {
  public final ReceiveMethodRepositoryModule module;

  public final Provider<ReceiveMethodDependencies> receiveMethodDependenciesProvider;

  public ReceiveMethodRepositoryModule_ProvideLocationRepositoryFactory(
      ReceiveMethodRepositoryModule module,
      Provider<ReceiveMethodDependencies> receiveMethodDependenciesProvider) {
    this.module = module;
    this.receiveMethodDependenciesProvider = receiveMethodDependenciesProvider;
  }

  @Override
  public LocationRepository get() {
    return provideLocationRepository(module, receiveMethodDependenciesProvider.get());
  }

  public static ReceiveMethodRepositoryModule_ProvideLocationRepositoryFactory create(
      ReceiveMethodRepositoryModule module,
      Provider<ReceiveMethodDependencies> receiveMethodDependenciesProvider) {
    return new ReceiveMethodRepositoryModule_ProvideLocationRepositoryFactory(module, receiveMethodDependenciesProvider);
  }

  public static LocationRepository provideLocationRepository(ReceiveMethodRepositoryModule instance,
      ReceiveMethodDependencies receiveMethodDependencies) {
    // A null from the module becomes a NullPointerException here, so callers of get() receive
    // either a non-null repository or an exception.
    return Preconditions.checkNotNullFromProvides(instance.provideLocationRepository(receiveMethodDependencies));
  }
}
