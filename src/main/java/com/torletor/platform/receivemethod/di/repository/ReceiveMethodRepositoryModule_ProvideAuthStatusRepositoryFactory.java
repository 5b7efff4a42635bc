/*
 * Supplies an AuthStatusRepository by calling the module's provideAuthStatusRepository with
 * ReceiveMethodDependencies taken from a provider at call time. create builds the factory once
 * from the module and the provider. Each get() call then resolves the dependencies afresh and goes
 * through the static helper, which rejects a null result.
 */
package com.torletor.platform.receivemethod.di.repository;

import com.torletor.platform.receivemethod.di.ReceiveMethodDependencies;
import com.torletor.platform.receivemethod.repository.AuthStatusRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReceiveMethodRepositoryModule_ProvideAuthStatusRepositoryFactory implements Factory<AuthStatusRepository> {
  public final ReceiveMethodRepositoryModule module;

  public final Provider<ReceiveMethodDependencies> receiveMethodDependenciesProvider;

  public ReceiveMethodRepositoryModule_ProvideAuthStatusRepositoryFactory(
      ReceiveMethodRepositoryModule module,
      Provider<ReceiveMethodDependencies> receiveMethodDependenciesProvider) {
    this.module = module;
    this.receiveMethodDependenciesProvider = receiveMethodDependenciesProvider;
  }

  @Override
  public AuthStatusRepository get() {
    // Nothing is cached here: every call pulls a value from the provider and calls the module
    // again, so any reuse of one repository depends on the provider or the module.
    return provideAuthStatusRepository(module, receiveMethodDependenciesProvider.get());
  }

  public static ReceiveMethodRepositoryModule_ProvideAuthStatusRepositoryFactory create(
      ReceiveMethodRepositoryModule module,
      Provider<ReceiveMethodDependencies> receiveMethodDependenciesProvider) {
    return new ReceiveMethodRepositoryModule_ProvideAuthStatusRepositoryFactory(module, receiveMethodDependenciesProvider);
  }

  public static AuthStatusRepository provideAuthStatusRepository(ReceiveMethodRepositoryModule instance,
      ReceiveMethodDependencies receiveMethodDependencies) {
    return Preconditions.checkNotNullFromProvides(instance.provideAuthStatusRepository(receiveMethodDependencies));
  }
}
