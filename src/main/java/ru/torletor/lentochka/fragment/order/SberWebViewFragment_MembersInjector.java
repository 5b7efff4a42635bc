/*
 * Fills the server manager, monitoring and analytics fields of a SberWebViewFragment. The
 * constructor keeps one Provider for each. injectMembers pulls a value from each provider in that
 * order and passes it to a static setter. The setter assigns the field directly, so those fields
 * cannot be private.
 */
package ru.torletor.lentochka.fragment.order;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.lorrator.core.analytics.Analytics;
import ru.lorrator.monitoring.Monitoring;
import ru.lorrator.network.backend.ServerManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SberWebViewFragment_MembersInjector implements MembersInjector<SberWebViewFragment> {
  private final Provider<ServerManager> serverManagerProvider;

  // The wildcard lets a Monitoring of any type argument be injected, so the fragment's field must
  // be declared with a compatible type.
  private final Provider<Monitoring<?>> monitoringProvider;

  private final Provider<Analytics> analyticsProvider;

  public SberWebViewFragment_MembersInjector(Provider<ServerManager> serverManagerProvider,
      Provider<Monitoring<?>> monitoringProvider, Provider<Analytics> analyticsProvider) {
    this.serverManagerProvider = serverManagerProvider;
    this.monitoringProvider = monitoringProvider;
    this.analyticsProvider = analyticsProvider;
  }

  // If a provider throws, injection stops there and the later fields stay unset.
  @Override
  public void injectMembers(SberWebViewFragment instance) {
    injectServerManager(instance, serverManagerProvider.get());
    injectMonitoring(instance, monitoringProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectServerManager(SberWebViewFragment instance, ServerManager serverManager) {
    instance.serverManager = serverManager;
  }

  public static void injectMonitoring(SberWebViewFragment instance, Monitoring<?> monitoring) {
    instance.monitoring = monitoring;
  }

  public static void injectAnalytics(SberWebViewFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
