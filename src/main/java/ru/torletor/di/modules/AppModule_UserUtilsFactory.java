/*
 * Supplies UserUtils built by AppModule from a Monitoring and a PreferencesApi. get() resolves
 * both through their providers and passes them to the static userUtils, which rejects a null
 * result.
 */
package ru.torletor.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.lorrator.core.UserUtils;
import ru.lorrator.monitoring.Monitoring;
import ru.lorrator.prefs.PreferencesApi;

/**
 * Takes no module instance: AppModule is a Kotlin object. The dependencies are resolved on each get().
 */
public final class AppModule_UserUtilsFactory implements Factory<UserUtils> {
  private final Provider<Monitoring<?>> monitoringProvider;

  private final Provider<PreferencesApi> preferencesProvider;

  public AppModule_UserUtilsFactory(Provider<Monitoring<?>> monitoringProvider, Provider<PreferencesApi> preferencesProvider) {
    this.monitoringProvider = monitoringProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public UserUtils get() {
    // Java evaluates arguments left to right, so Monitoring is resolved before PreferencesApi. If
    // either provider throws, the module is not called.
    return userUtils(monitoringProvider.get(), preferencesProvider.get());
  }

  public static AppModule_UserUtilsFactory create(Provider<Monitoring<?>> monitoringProvider, Provider<PreferencesApi> preferencesProvider) {
    return new AppModule_UserUtilsFactory(monitoringProvider, preferencesProvider);
  }

  /**
   * A null from the module throws NullPointerException.
   */
  public static UserUtils userUtils(Monitoring<?> monitoring, PreferencesApi preferences) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.userUtils(monitoring, preferences));
  }
}
