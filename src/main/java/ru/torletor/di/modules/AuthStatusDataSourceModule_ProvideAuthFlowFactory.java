/*
 * Supplies a MutableStateFlow<Boolean> by calling provideAuthFlow on the held
 * AuthStatusDataSourceModule with a PreferencesApi from its provider. The flow is mutable state,
 * and get() calls the module anew each time. So whether consumers share one flow is decided by the
 * module method or by a scope around this factory.
 */
package ru.torletor.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.flow.MutableStateFlow;

import ru.lorrator.prefs.PreferencesApi;

/**
 * Calls the given module instance on each get(); nothing is cached here.
 */
public final class AuthStatusDataSourceModule_ProvideAuthFlowFactory implements Factory<MutableStateFlow<Boolean>> {
  private final AuthStatusDataSourceModule module;

  private final Provider<PreferencesApi> preferencesApiProvider;

  public AuthStatusDataSourceModule_ProvideAuthFlowFactory(AuthStatusDataSourceModule module, Provider<PreferencesApi> preferencesApiProvider) {
    this.module = module;
    this.preferencesApiProvider = preferencesApiProvider;
  }

  @Override
  public MutableStateFlow<Boolean> get() {
    return provideAuthFlow(module, preferencesApiProvider.get());
  }

  public static AuthStatusDataSourceModule_ProvideAuthFlowFactory create(AuthStatusDataSourceModule module, Provider<PreferencesApi> preferencesApiProvider) {
    return new AuthStatusDataSourceModule_ProvideAuthFlowFactory(module, preferencesApiProvider);
  }

  /**
   * A null flow throws NullPointerException. Otherwise the flow is returned as the module built
   * it.
   */
  public static MutableStateFlow<Boolean> provideAuthFlow(AuthStatusDataSourceModule instance, PreferencesApi preferencesApi) {
    return Preconditions.checkNotNullFromProvides(instance.provideAuthFlow(preferencesApi));
  }
}
