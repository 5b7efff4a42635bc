/*
 * Declares the method that injects dependencies into an OrderHistoryFragment instance.
 */
package ru.torletor.lentochka.presentation.orderlist;

public interface OrderHistoryFragment_GeneratedInjector {
  void injectOrderHistoryFragment(OrderHistoryFragment orderHistoryFragment);
}
