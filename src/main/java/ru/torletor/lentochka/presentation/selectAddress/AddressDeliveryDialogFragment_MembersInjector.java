/*
 * Fills the router and analytics fields of an AddressDeliveryDialogFragment from two providers, as
 * a Dagger MembersInjector. injectMembers asks each provider for a value once per call and hands
 * it to the static helpers. The helpers can also be called directly with ready objects, and they
 * write straight into fields that must therefore be visible from this package.
 */
package ru.torletor.lentochka.presentation.selectAddress;

import com.torletor.platform.navigation.Router;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.lorrator.core.analytics.Analytics;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AddressDeliveryDialogFragment_MembersInjector implements MembersInjector<AddressDeliveryDialogFragment> {
  private final Provider<Router> routerProvider;

  private final Provider<Analytics> analyticsProvider;

  public AddressDeliveryDialogFragment_MembersInjector(Provider<Router> routerProvider,
      Provider<Analytics> analyticsProvider) {
    this.routerProvider = routerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(AddressDeliveryDialogFragment instance) {
    // Router is assigned before analytics, and each injection queries both providers again.
    injectRouter(instance, routerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectRouter(AddressDeliveryDialogFragment instance, Router router) {
    instance.router = router;
  }

  public static void injectAnalytics(AddressDeliveryDialogFragment instance,
      Analytics analytics) {
    instance.analytics = analytics;
  }
}
