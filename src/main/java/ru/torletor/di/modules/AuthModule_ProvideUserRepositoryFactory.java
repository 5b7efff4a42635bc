/*
 * Supplies a UserRepository by calling provideUserRepository on the held AuthModule with a
 * BackendApi from its provider. get() resolves the BackendApi each time and delegates to the
 * static method.
 */
package ru.torletor.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.lorrator.network.backend.BackendApi;
import ru.torletor.lentochka.presentation.auth.domain.repository.UserRepository;

/**
 * Calls the given module instance on each get(); nothing is cached here.
 */
public final class AuthModule_ProvideUserRepositoryFactory implements Factory<UserRepository> {
  private final AuthModule module;

  private final Provider<BackendApi> apiProvider;

  public AuthModule_ProvideUserRepositoryFactory(AuthModule module, Provider<BackendApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public UserRepository get() {
    // No result is cached, so two get() calls reach the module twice.
    return provideUserRepository(module, apiProvider.get());
  }

  public static AuthModule_ProvideUserRepositoryFactory create(AuthModule module, Provider<BackendApi> apiProvider) {
    return new AuthModule_ProvideUserRepositoryFactory(module, apiProvider);
  }

  /**
   * A null from the module throws NullPointerException instead of reaching an injection site.
   */
  public static UserRepository provideUserRepository(AuthModule instance, BackendApi api) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserRepository(api));
  }
}
