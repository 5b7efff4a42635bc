/*
 * Returns the fully qualified name of OrderStatusViewModel as a fixed string key.
 */
package ru.torletor.lentochka.fragment.order.status;

public final class OrderStatusViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "ru.torletor.lentochka.fragment.order.status.OrderStatusViewModel";
  }
}
