/*
 * Declares the single call that injects dependencies into a RateOrderGoodReviewFragment.
 */
package ru.torletor.lentochka.presentation.order.rateOrder.ui;

public interface RateOrderGoodReviewFragment_GeneratedInjector {
  void injectRateOrderGoodReviewFragment(RateOrderGoodReviewFragment rateOrderGoodReviewFragment);
}
