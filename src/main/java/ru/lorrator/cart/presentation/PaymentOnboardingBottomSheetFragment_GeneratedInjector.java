/*
 * Declares the method a component uses to inject a PaymentOnboardingBottomSheetFragment.
 */
package ru.lorrator.cart.presentation;

public interface PaymentOnboardingBottomSheetFragment_GeneratedInjector {
  void injectPaymentOnboardingBottomSheetFragment(
      PaymentOnboardingBottomSheetFragment paymentOnboardingBottomSheetFragment);
}
