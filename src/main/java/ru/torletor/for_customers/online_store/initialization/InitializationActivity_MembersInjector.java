package ru.torletor.for_customers.online_store.initialization;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.lorrator.monitoring.Monitoring;

/**
 * Puts a Monitoring into the field named monitoring of InitializationActivity.
 */
public final class InitializationActivity_MembersInjector implements MembersInjector<InitializationActivity> {
  private final Provider<Monitoring<?>> monitoringProvider;

  public InitializationActivity_MembersInjector(Provider<Monitoring<?>> monitoringProvider) {
    this.monitoringProvider = monitoringProvider;
  }

  @Override
  public void injectMembers(InitializationActivity instance) {
    injectMonitoring(instance, monitoringProvider.get());
  }

  public static void injectMonitoring(InitializationActivity instance, Monitoring<?> monitoring) {
    instance.monitoring = monitoring;
  }
}
