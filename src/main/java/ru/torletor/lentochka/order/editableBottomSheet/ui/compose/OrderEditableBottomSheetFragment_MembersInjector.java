/*
 * Sets the analytics field of an OrderEditableBottomSheetFragment. injectMembers takes a value
 * from the stored provider, and the static setter assigns it directly, so that field must be
 * reachable from this package.
 */
package ru.torletor.lentochka.order.editableBottomSheet.ui.compose;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.torletor.lentochka.order.editableBottomSheet.ui.analytics.AnalyticsOrderEditableBottomSheet;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OrderEditableBottomSheetFragment_MembersInjector implements MembersInjector<OrderEditableBottomSheetFragment> {
  private final Provider<AnalyticsOrderEditableBottomSheet> analyticsProvider;

  public OrderEditableBottomSheetFragment_MembersInjector(
      Provider<AnalyticsOrderEditableBottomSheet> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(OrderEditableBottomSheetFragment instance) {
    injectAnalytics(instance, analyticsProvider.get());
  }

  // Can be called alone to put a different AnalyticsOrderEditableBottomSheet into a fragment
  // without a provider.
  public static void injectAnalytics(OrderEditableBottomSheetFragment instance,
      AnalyticsOrderEditableBottomSheet analytics) {
    instance.analytics = analytics;
  }
}
