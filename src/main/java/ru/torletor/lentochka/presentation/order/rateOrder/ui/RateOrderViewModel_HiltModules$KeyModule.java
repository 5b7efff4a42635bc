/*
 * Returns the fully qualified RateOrderViewModel class name as a constant string.
 */
package ru.torletor.lentochka.presentation.order.rateOrder.ui;

public final class RateOrderViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "ru.torletor.lentochka.presentation.order.rateOrder.ui.RateOrderViewModel";
  }
}
