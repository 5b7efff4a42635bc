/*
 * Sets the analytics field of a RateOrderDialogFragment, which is typed AnalyticsRateOrder, unlike
 * the Analytics used by RateOrderBadReviewFragment. injectMembers takes one value from the
 * provider per call and passes it to the static setter, which writes the field directly.
 */
package ru.torletor.lentochka.presentation.order.rateOrder.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.torletor.lentochka.presentation.order.rateOrder.ui.analytics.AnalyticsRateOrder;

public final class RateOrderDialogFragment_MembersInjector implements MembersInjector<RateOrderDialogFragment> {
  private final Provider<AnalyticsRateOrder> analyticsProvider;

  public RateOrderDialogFragment_MembersInjector(Provider<AnalyticsRateOrder> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(RateOrderDialogFragment instance) {
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectAnalytics(RateOrderDialogFragment instance,
      AnalyticsRateOrder analytics) {
    instance.analytics = analytics;
  }
}
