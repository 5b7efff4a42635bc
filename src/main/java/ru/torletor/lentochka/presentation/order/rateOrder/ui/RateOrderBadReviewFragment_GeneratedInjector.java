/*
 * Declares the single call that injects dependencies into a RateOrderBadReviewFragment.
 */
package ru.torletor.lentochka.presentation.order.rateOrder.ui;

public interface RateOrderBadReviewFragment_GeneratedInjector {
  void injectRateOrderBadReviewFragment(RateOrderBadReviewFragment rateOrderBadReviewFragment);
}
