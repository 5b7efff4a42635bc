/*
 * Sets the AnalyticsRateOrder analytics field of a RateOrderFragment. injectMembers obtains one
 * value from the stored provider on every call and hands it to the static setter. That setter
 * assigns the field directly and may also be called alone.
 */
package ru.torletor.lentochka.presentation.order.rateOrder.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.torletor.lentochka.presentation.order.rateOrder.ui.analytics.AnalyticsRateOrder;

public final class RateOrderFragment_MembersInjector implements MembersInjector<RateOrderFragment> {
  private final Provider<AnalyticsRateOrder> analyticsProvider;

  public RateOrderFragment_MembersInjector(Provider<AnalyticsRateOrder> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(RateOrderFragment instance) {
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectAnalytics(RateOrderFragment instance, AnalyticsRateOrder analytics) {
    instance.analytics = analytics;
  }
}
