/*
 * Declares one method that injects dependencies into an OrderStatusFragment instance.
 */
package ru.torletor.lentochka.fragment.order.status;

public interface OrderStatusFragment_GeneratedInjector {
  void injectOrderStatusFragment(OrderStatusFragment orderStatusFragment);
}
