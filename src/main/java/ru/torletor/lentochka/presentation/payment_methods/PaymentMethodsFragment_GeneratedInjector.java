/*
 * Declares the method that injects dependencies into a PaymentMethodsFragment instance.
 */
package ru.torletor.lentochka.presentation.payment_methods;

public interface PaymentMethodsFragment_GeneratedInjector {
  void injectPaymentMethodsFragment(PaymentMethodsFragment paymentMethodsFragment);
}
