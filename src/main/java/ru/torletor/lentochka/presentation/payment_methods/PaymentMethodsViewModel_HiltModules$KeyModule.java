/*
 * Returns the fully qualified PaymentMethodsViewModel class name, which serves as its string key.
 */
package ru.torletor.lentochka.presentation.payment_methods;

public final class PaymentMethodsViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "ru.torletor.lentochka.presentation.payment_methods.PaymentMethodsViewModel";
  }
}
