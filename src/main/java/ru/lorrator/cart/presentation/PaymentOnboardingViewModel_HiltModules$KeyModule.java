/*
 * Returns the fully qualified PaymentOnboardingViewModel class name as a string key.
 */
package ru.lorrator.cart.presentation;

public final class PaymentOnboardingViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "ru.lorrator.cart.presentation.PaymentOnboardingViewModel";
  }
}
