/*
 * Builds an AuthRepository from a network interface and auth dependencies, each fetched from its
 * own provider, by calling the module's provideAuthRepository. A caller can hold a factory made by
 * create and call get, or call the static provideAuthRepository directly with values it already
 * has. Both paths end in the same null check.
 */
package com.torletor.platform.auth.di.repository;

import com.torletor.platform.auth.data.AuthNetInterface;
import com.torletor.platform.auth.di.AuthDependencies;
import com.torletor.platform.auth.repository.AuthRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthRepositoryModule_ProvideAuthRepositoryFactory implements Factory<AuthRepository> {
  public final AuthRepositoryModule module;

  public final Provider<AuthNetInterface> netInterfaceProvider;

  public final Provider<AuthDependencies> authDependenciesProvider;

  public AuthRepositoryModule_ProvideAuthRepositoryFactory(AuthRepositoryModule module,
      Provider<AuthNetInterface> netInterfaceProvider,
      Provider<AuthDependencies> authDependenciesProvider) {
    this.module = module;
    this.netInterfaceProvider = netInterfaceProvider;
    this.authDependenciesProvider = authDependenciesProvider;
  }

  @Override
  public AuthRepository get() {
    // Java evaluates arguments left to right, so the network interface provider is queried before
    // the dependencies provider. Each call fetches fresh values, with no caching here.
    return provideAuthRepository(module, netInterfaceProvider.get(), authDependenciesProvider.get());
  }

  public static AuthRepositoryModule_ProvideAuthRepositoryFactory create(
      AuthRepositoryModule module, Provider<AuthNetInterface> netInterfaceProvider,
      Provider<AuthDependencies> authDependenciesProvider) {
    return new AuthRepositoryModule_ProvideAuthRepositoryFactory(module, netInterfaceProvider, authDependenciesProvider);
  }

  public static AuthRepository provideAuthRepository(AuthRepositoryModule instance,
      AuthNetInterface netInterface, AuthDependencies authDependencies) {
    return Preconditions.checkNotNullFromProvides(instance.provideAuthRepository(netInterface, authDependencies));
  }
}
