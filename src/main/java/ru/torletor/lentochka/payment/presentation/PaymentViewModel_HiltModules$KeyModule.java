/*
 * Returns the view model's fully qualified class name as a literal key, so moving or renaming that
 * class requires updating this string.
 */
package ru.torletor.lentochka.payment.presentation;

public final class PaymentViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "ru.torletor.lentochka.payment.presentation.PaymentViewModel";
  }
}
