/*
 * Declares the single call that injects dependencies into an OrderCancellationReasonFragment.
 */
package ru.torletor.lentochka.presentation.order.cancelletionReasons;

public interface OrderCancellationReasonFragment_GeneratedInjector {
  void injectOrderCancellationReasonFragment(OrderCancellationReasonFragment orderCancellationReasonFragment);
}
