/*
 * Fills the analytics field of a PaymentOnboardingBottomSheetFragment: injectMembers takes one
 * Analytics from the provider and assigns it directly.
 */
package ru.lorrator.cart.presentation;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.lorrator.core.analytics.Analytics;

public final class PaymentOnboardingBottomSheetFragment_MembersInjector implements MembersInjector<PaymentOnboardingBottomSheetFragment> {
  private final Provider<Analytics> analytics;

  public PaymentOnboardingBottomSheetFragment_MembersInjector(Provider<Analytics> analytics) {
    this.analytics = analytics;
  }

  @Override
  public void injectMembers(PaymentOnboardingBottomSheetFragment instance) {
    injectAnalytics(instance, analytics.get());
  }

  public static void injectAnalytics(PaymentOnboardingBottomSheetFragment instance,
      Analytics analytics) {
    // This is a direct field write with no null check, so the fragment's analytics field must stay
    // reachable from this package.
    instance.analytics = analytics;
  }
}
