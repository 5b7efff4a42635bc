/*
 * Supplies an AuthStatusDataSource by calling provideAuthStatusRepository on the held
 * AuthStatusDataSourceModule with a MutableStateFlow<Boolean> from its provider. That is the same
 * type the auth flow factory in this package produces, so building this data source first resolves
 * whatever flow the graph binds for it.
 */
package ru.torletor.di.modules;

import com.torletor.platform.auth.datasource.AuthStatusDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Calls the given module instance on each get(); nothing is cached here.
 */
public final class AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory implements Factory<AuthStatusDataSource> {
  private final AuthStatusDataSourceModule module;

  private final Provider<MutableStateFlow<Boolean>> authFlowProvider;

  public AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory(AuthStatusDataSourceModule module, Provider<MutableStateFlow<Boolean>> authFlowProvider) {
    this.module = module;
    this.authFlowProvider = authFlowProvider;
  }

  @Override
  public AuthStatusDataSource get() {
    // Each get() asks the flow provider again. Data sources built by separate calls therefore
    // share a flow only if that provider returns the same one.
    return provideAuthStatusRepository(module, authFlowProvider.get());
  }

  public static AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory create(AuthStatusDataSourceModule module, Provider<MutableStateFlow<Boolean>> authFlowProvider) {
    return new AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory(module, authFlowProvider);
  }

  public static AuthStatusDataSource provideAuthStatusRepository(AuthStatusDataSourceModule instance, MutableStateFlow<Boolean> authFlow) {
    return Preconditions.checkNotNullFromProvides(instance.provideAuthStatusRepository(authFlow));
  }
}
