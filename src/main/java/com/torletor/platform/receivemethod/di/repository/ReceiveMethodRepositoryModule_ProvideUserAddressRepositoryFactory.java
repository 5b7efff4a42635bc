/*
 * Supplies a UserAddressRepository from the module's provideUserAddressRepository, fed with
 * ReceiveMethodDependencies taken from a provider. The factory keeps the module and the provider.
 * get() resolves the dependencies and routes through the static helper, which applies the non-null
 * check.
 */
package com.torletor.platform.receivemethod.di.repository;

import com.torletor.platform.receivemethod.di.ReceiveMethodDependencies;
import com.torletor.platform.receivemethod.repository.UserAddressRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReceiveMethodRepositoryModule_ProvideUserAddressRepositoryFactory implements Factory<UserAddressRepository> {
  public final ReceiveMethodRepositoryModule module;

  public final Provider<ReceiveMethodDependencies> dependenciesProvider;

  public ReceiveMethodRepositoryModule_ProvideUserAddressRepositoryFactory(
      ReceiveMethodRepositoryModule module,
      Provider<ReceiveMethodDependencies> dependenciesProvider) {
    this.module = module;
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public UserAddressRepository get() {
    // The dependencies are looked up on each call rather than captured at construction, so every
    // get() uses the provider's current value and calls the module again.
    return provideUserAddressRepository(module, dependenciesProvider.get());
  }

  public static ReceiveMethodRepositoryModule_ProvideUserAddressRepositoryFactory create(
      ReceiveMethodRepositoryModule module,
      Provider<ReceiveMethodDependencies> dependenciesProvider) {
    return new ReceiveMethodRepositoryModule_ProvideUserAddressRepositoryFactory(module, dependenciesProvider);
  }

  public static UserAddressRepository provideUserAddressRepository(
      ReceiveMethodRepositoryModule instance, ReceiveMethodDependencies dependencies) {
    // A null from the module throws a NullPointerException here instead of reaching the code that
    // asked for the repository.
    return Preconditions.checkNotNullFromProvides(instance.provideUserAddressRepository(dependencies));
  }
}
