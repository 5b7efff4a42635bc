/*
 * Returns the fully qualified OrderDetailsViewModel class name as a constant string that is never
 * null.
 */
package ru.torletor.lentochka.presentation.order.orderDetails.presentation;

public final class OrderDetailsViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "ru.torletor.lentochka.presentation.order.orderDetails.presentation.OrderDetailsViewModel";
  }
}
