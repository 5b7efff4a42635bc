/*
 * Returns the fully qualified TipsViewModel class name as a constant string.
 */
package ru.torletor.lentochka.presentation.order;

public final class TipsViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "ru.torletor.lentochka.presentation.order.TipsViewModel";
  }
}
