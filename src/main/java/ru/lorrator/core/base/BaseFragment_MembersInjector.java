/*
 * Fills four fields of a BaseFragment from providers: analytics, router, backend API and
 * monitoring. injectMembers asks each provider for a value in a fixed order and hands it to the
 * matching static setter, which writes the field directly. Those setters can also be called on
 * their own to set one field. A value is fetched from each provider on every injection call, so
 * whether the same instance comes back depends on the provider, not on this class.
 */
package ru.lorrator.core.base;

import com.torletor.platform.navigation.Router;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.lorrator.core.analytics.Analytics;
import ru.lorrator.monitoring.Monitoring;
import ru.lorrator.network.backend.BackendApi;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<Analytics> analyticsProvider;
  private final Provider<Router> routerProvider;
  private final Provider<BackendApi> backendApiProvider;
  private final Provider<Monitoring<?>> monitoringProvider;

  public BaseFragment_MembersInjector(Provider<Analytics> analyticsProvider, Provider<Router> routerProvider,
      Provider<BackendApi> backendApiProvider, Provider<Monitoring<?>> monitoringProvider) {
    this.analyticsProvider = analyticsProvider;
    this.routerProvider = routerProvider;
    this.backendApiProvider = backendApiProvider;
    this.monitoringProvider = monitoringProvider;
  }

  /**
   * Each call fetches from every provider once, so injecting the same fragment twice overwrites
   * all four fields with whatever the providers return the second time.
   */
  @Override
  public void injectMembers(BaseFragment instance) {
    injectAnalytics(instance, analyticsProvider.get());
    injectRouter(instance, routerProvider.get());
    injectBackendApi(instance, backendApiProvider.get());
    injectMonitoring(instance, monitoringProvider.get());
  }

  public static void injectAnalytics(BaseFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectRouter(BaseFragment instance, Router router) {
    instance.router = router;
  }

  public static void injectBackendApi(BaseFragment instance, BackendApi backendApi) {
    instance.backendApi = backendApi;
  }

  public static void injectMonitoring(BaseFragment instance, Monitoring<?> monitoring) {
    instance.monitoring = monitoring;
  }
}
