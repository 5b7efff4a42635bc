/*
 * Fills the analytics, cart utilities and address utilities fields of an AddressFragment.
 * injectMembers asks each stored provider for one value per call and passes it to the matching
 * static setter. Each setter assigns its field directly and can also be used on its own.
 */
package ru.torletor.lentochka.presentation.map;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.lorrator.cart_api.ICartUtils;
import ru.lorrator.core.AddressUtils;
import ru.lorrator.core.analytics.Analytics;

public final class AddressFragment_MembersInjector implements MembersInjector<AddressFragment> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<ICartUtils> cartUtilsProvider;

  private final Provider<AddressUtils> addressUtilsProvider;

  public AddressFragment_MembersInjector(Provider<Analytics> analyticsProvider,
      Provider<ICartUtils> cartUtilsProvider, Provider<AddressUtils> addressUtilsProvider) {
    this.analyticsProvider = analyticsProvider;
    this.cartUtilsProvider = cartUtilsProvider;
    this.addressUtilsProvider = addressUtilsProvider;
  }

  @Override
  public void injectMembers(AddressFragment instance) {
    injectAnalytics(instance, analyticsProvider.get());
    injectCartUtils(instance, cartUtilsProvider.get());
    // Each get() runs on every injectMembers call, so injecting the same fragment again may hand
    // it new instances unless the binding is scoped.
    injectAddressUtils(instance, addressUtilsProvider.get());
  }

  public static void injectAnalytics(AddressFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectCartUtils(AddressFragment instance, ICartUtils cartUtils) {
    instance.cartUtils = cartUtils;
  }

  public static void injectAddressUtils(AddressFragment instance, AddressUtils addressUtils) {
    instance.addressUtils = addressUtils;
  }
}
