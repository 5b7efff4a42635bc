/*
 * Fills the three dependency fields of a CheckoutFragment. The constructor stores one Provider per
 * dependency. injectMembers asks each provider for a value and passes it to a static setter that
 * writes the matching field. The static setters are public, so a single field can also be set
 * directly without the providers.
 */
package ru.torletor.lentochka.presentation.checkout;

import dagger.MembersInjector;

import javax.inject.Provider;

import kotlinx.coroutines.flow.MutableSharedFlow;

import ru.lorrator.cart.presentation.OnbordingContenState;
import ru.lorrator.cart_api.ICartUtils;
import ru.lorrator.core.AddressUtils;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CheckoutFragment_MembersInjector implements MembersInjector<CheckoutFragment> {
  private final Provider<ICartUtils> cartUtilsProvider;

  private final Provider<AddressUtils> addressUtilsProvider;

  private final Provider<MutableSharedFlow<OnbordingContenState>> paymentOnboardingFlowProvider;

  public CheckoutFragment_MembersInjector(Provider<ICartUtils> cartUtilsProvider,
      Provider<AddressUtils> addressUtilsProvider,
      Provider<MutableSharedFlow<OnbordingContenState>> paymentOnboardingFlowProvider) {
    this.cartUtilsProvider = cartUtilsProvider;
    this.addressUtilsProvider = addressUtilsProvider;
    this.paymentOnboardingFlowProvider = paymentOnboardingFlowProvider;
  }

  @Override
  public void injectMembers(CheckoutFragment instance) {
    // Each call to injectMembers calls get() on every provider again. Whether the fragment shares
    // an instance with other consumers therefore depends on how each provider is scoped. The
    // fields are always set in this order: cart, address, then onboarding flow.
    injectCartUtils(instance, cartUtilsProvider.get());
    injectAddressUtils(instance, addressUtilsProvider.get());
    injectPaymentOnboardingFlow(instance, paymentOnboardingFlowProvider.get());
  }

  public static void injectCartUtils(CheckoutFragment instance, ICartUtils cartUtils) {
    instance.cartUtils = cartUtils;
  }

  public static void injectAddressUtils(CheckoutFragment instance, AddressUtils addressUtils) {
    instance.addressUtils = addressUtils;
  }

  public static void injectPaymentOnboardingFlow(CheckoutFragment instance,
      MutableSharedFlow<OnbordingContenState> paymentOnboardingFlow) {
    instance.paymentOnboardingFlow = paymentOnboardingFlow;
  }
}
