/*
 * Declares the single call that injects dependencies into a RateOrderFragment.
 */
package ru.torletor.lentochka.presentation.order.rateOrder.ui;

public interface RateOrderFragment_GeneratedInjector {
  void injectRateOrderFragment(RateOrderFragment rateOrderFragment);
}
