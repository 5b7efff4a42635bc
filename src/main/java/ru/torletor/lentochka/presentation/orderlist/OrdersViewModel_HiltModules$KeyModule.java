/*
 * Returns the fully qualified OrdersViewModel class name as a string key.
 */
package ru.torletor.lentochka.presentation.orderlist;

public final class OrdersViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "ru.torletor.lentochka.presentation.orderlist.OrdersViewModel";
  }
}
