/*
 * Declares the analytics call made when the popup for rating an order is shown.
 */
package ru.torletor.lentochka.presentation.order.rateOrder.ui.analytics;

public interface AnalyticsRateOrder {

    void logPopupEvaluateOrderShown(
        String orderId,
        String paymentMethod
    );
}
