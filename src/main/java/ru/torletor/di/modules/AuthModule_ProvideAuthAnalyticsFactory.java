/*
 * Supplies AuthAnalytics by calling provideAuthAnalytics on the AuthModule instance handed to
 * create(), with an Analytics and a PreferencesApi taken from their providers. Unlike the
 * AppModule factories, it keeps a module object, so the graph must pass one. Whatever state that
 * object holds is shared by every call.
 */
package ru.torletor.di.modules;

import com.torletor.platform.auth.analytics.AuthAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.lorrator.core.analytics.Analytics;
import ru.lorrator.prefs.PreferencesApi;

/**
 * Calls the given module instance on each get(); nothing is cached here.
 */
public final class AuthModule_ProvideAuthAnalyticsFactory implements Factory<AuthAnalytics> {
  private final AuthModule module;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<PreferencesApi> prefsProvider;

  public AuthModule_ProvideAuthAnalyticsFactory(AuthModule module, Provider<Analytics> analyticsProvider, Provider<PreferencesApi> prefsProvider) {
    this.module = module;
    this.analyticsProvider = analyticsProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public AuthAnalytics get() {
    // Providers are asked in argument order, analytics then prefs, on each call, and no result is
    // kept.
    return provideAuthAnalytics(module, analyticsProvider.get(), prefsProvider.get());
  }

  public static AuthModule_ProvideAuthAnalyticsFactory create(AuthModule module, Provider<Analytics> analyticsProvider, Provider<PreferencesApi> prefsProvider) {
    return new AuthModule_ProvideAuthAnalyticsFactory(module, analyticsProvider, prefsProvider);
  }

  /**
   * The instance is not checked here, only the returned value. A null result throws
   * NullPointerException.
   */
  public static AuthAnalytics provideAuthAnalytics(AuthModule instance, Analytics analytics, PreferencesApi prefs) {
    return Preconditions.checkNotNullFromProvides(instance.provideAuthAnalytics(analytics, prefs));
  }
}
