/*
 * Supplies the fully qualified DeliveryTimeViewModel class name as a string key.
 */
package ru.torletor.lentochka.presentation.deliveryTime;

public final class DeliveryTimeViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "ru.torletor.lentochka.presentation.deliveryTime.DeliveryTimeViewModel";
  }
}
