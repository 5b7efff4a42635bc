/*
 * Declares the single method that injects members into a DeliveryTimeFragment.
 */
package ru.torletor.lentochka.presentation.deliveryTime;

public interface DeliveryTimeFragment_GeneratedInjector {
  void injectDeliveryTimeFragment(DeliveryTimeFragment deliveryTimeFragment);
}
