/*
 * Declares the single method that injects members into a CheckoutFragment.
 */
package ru.torletor.lentochka.presentation.checkout;

public interface CheckoutFragment_GeneratedInjector {
  void injectCheckoutFragment(CheckoutFragment checkoutFragment);
}
