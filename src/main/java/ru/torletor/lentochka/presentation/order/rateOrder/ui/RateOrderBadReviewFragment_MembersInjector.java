/*
 * Sets the analytics field of a RateOrderBadReviewFragment. injectMembers takes one Analytics
 * value from the provider per call and hands it to the static setter. That setter assigns the
 * field directly and can be called alone.
 */
package ru.torletor.lentochka.presentation.order.rateOrder.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.lorrator.core.analytics.Analytics;

public final class RateOrderBadReviewFragment_MembersInjector implements MembersInjector<RateOrderBadReviewFragment> {
  private final Provider<Analytics> analyticsProvider;

  public RateOrderBadReviewFragment_MembersInjector(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(RateOrderBadReviewFragment instance) {
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectAnalytics(RateOrderBadReviewFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
