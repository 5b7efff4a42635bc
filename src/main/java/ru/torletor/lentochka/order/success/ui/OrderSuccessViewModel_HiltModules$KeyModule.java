/*
 * Returns the fully qualified name of OrderSuccessViewModel as a fixed string key.
 */
package ru.torletor.lentochka.order.success.ui;

public final class OrderSuccessViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "ru.torletor.lentochka.order.success.ui.OrderSuccessViewModel";
  }
}
