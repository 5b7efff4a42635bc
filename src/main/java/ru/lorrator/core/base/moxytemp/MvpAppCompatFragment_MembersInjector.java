/*
 * Sets the monitoring field of an MvpAppCompatFragment from a provider. injectMembers fetches one
 * value per call and passes it to the static setter, which can also be used alone to assign the
 * field directly.
 */
package ru.lorrator.core.base.moxytemp;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.lorrator.monitoring.Monitoring;

public final class MvpAppCompatFragment_MembersInjector implements MembersInjector<MvpAppCompatFragment> {
  private final Provider<Monitoring<?>> monitoringProvider;

  public MvpAppCompatFragment_MembersInjector(Provider<Monitoring<?>> monitoringProvider) {
    this.monitoringProvider = monitoringProvider;
  }

  @Override
  public void injectMembers(MvpAppCompatFragment instance) {
    injectMonitoring(instance, monitoringProvider.get());
  }

  public static void injectMonitoring(MvpAppCompatFragment instance, Monitoring<?> monitoring) {
    instance.monitoring = monitoring;
  }
}
