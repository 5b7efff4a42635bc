/*
 * Supplies a ServerManager built by AppModule from a PreferencesApi. get() resolves the
 * PreferencesApi through its provider before calling the static serverManager, so a failure in
 * that binding surfaces here first.
 */
package ru.torletor.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.lorrator.network.backend.ServerManager;
import ru.lorrator.prefs.PreferencesApi;

/**
 * Takes no module instance: AppModule is a Kotlin object. The dependencies are resolved on each get().
 */
public final class AppModule_ServerManagerFactory implements Factory<ServerManager> {
  private final Provider<PreferencesApi> preferencesApiProvider;

  public AppModule_ServerManagerFactory(Provider<PreferencesApi> preferencesApiProvider) {
    this.preferencesApiProvider = preferencesApiProvider;
  }

  @Override
  public ServerManager get() {
    return serverManager(preferencesApiProvider.get());
  }

  public static AppModule_ServerManagerFactory create(Provider<PreferencesApi> preferencesApiProvider) {
    return new AppModule_ServerManagerFactory(preferencesApiProvider);
  }

  /**
   * A null from the module throws NullPointerException. The PreferencesApi is passed through as
   * given.
   */
  public static ServerManager serverManager(PreferencesApi preferencesApi) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.serverManager(preferencesApi));
  }
}
