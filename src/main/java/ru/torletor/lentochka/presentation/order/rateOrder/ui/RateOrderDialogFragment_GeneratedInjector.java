/*
 * Declares the single call that injects dependencies into a RateOrderDialogFragment.
 */
package ru.torletor.lentochka.presentation.order.rateOrder.ui;

public interface RateOrderDialogFragment_GeneratedInjector {
  void injectRateOrderDialogFragment(RateOrderDialogFragment rateOrderDialogFragment);
}
