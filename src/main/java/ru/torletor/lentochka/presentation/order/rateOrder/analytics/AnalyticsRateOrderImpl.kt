/*
 * Sends the event that the order-rating popup was shown to the injected Analytics, with the order
 * id and order date as its parameters.
 */
package ru.torletor.lentochka.presentation.order.rateOrder.analytics

import javax.inject.Inject
import ru.torletor.lentochka.presentation.order.rateOrder.ui.analytics.AnalyticsRateOrder
import ru.lorrator.core.analytics.Analytics

class AnalyticsRateOrderImpl @Inject constructor(
    private val analytics: Analytics
) : AnalyticsRateOrder {

    override fun logPopupEvaluateOrderShown(pavOrderId: String, orderDate: String?) {
        analytics.logEvent(POPUP_EVALUATE_ORDER_SHOWN) {
            put(PAV_ORDER_ID, pavOrderId)
            // A null date is sent as an empty string, so the date parameter is present in every
            // event.
            put(DATE_ORDER, orderDate.orEmpty())
        }
    }

    companion object {
        private const val POPUP_EVALUATE_ORDER_SHOWN = "popup_evaluate_order_shown"
        private const val PAV_ORDER_ID = "pav_order_id"
        private const val DATE_ORDER = "date_order"
    }
}
