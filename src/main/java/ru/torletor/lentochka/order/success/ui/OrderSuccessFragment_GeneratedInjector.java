/*
 * Declares one method that injects dependencies into an OrderSuccessFragment instance.
 */
package ru.torletor.lentochka.order.success.ui;

public interface OrderSuccessFragment_GeneratedInjector {
  void injectOrderSuccessFragment(OrderSuccessFragment orderSuccessFragment);
}
