/*
 * Declares the single call that injects dependencies into an OrderDetailsFragment.
 */
package ru.torletor.lentochka.presentation.order.orderDetails.presentation;

public interface OrderDetailsFragment_GeneratedInjector {
  void injectOrderDetailsFragment(OrderDetailsFragment orderDetailsFragment);
}
