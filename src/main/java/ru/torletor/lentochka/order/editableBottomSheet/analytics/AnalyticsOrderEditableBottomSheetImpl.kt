/*
 * Reports analytics events for the order-editing pop-up through the injected Analytics: one when
 * it is shown and one each for its two order actions, which attach the order id.
 */
package ru.torletor.lentochka.order.editableBottomSheet.analytics

import ru.torletor.lentochka.order.editableBottomSheet.ui.analytics.AnalyticsOrderEditableBottomSheet
import ru.lorrator.core.analytics.Analytics

class AnalyticsOrderEditableBottomSheetImpl(private val analytics: Analytics) :
    AnalyticsOrderEditableBottomSheet {

    companion object {
        private const val EVENT_POP_UP_EDITING_VIEW = "pop_up_editing_view"
        private const val EVENT_CANCEL_ORDER_POP_UP_EDITING_PRESSED =
            "cancel_order_pop_up_editing_pressed"
        private const val EVENT_CANCEL_ORDER_PRESSED =
            "cancel_order_pressed"

        /**
         * Both order events put the order id under this one key.
         */
        private const val PARAMETER_ID = "cancel_pop_up"
    }

    override fun sendPopUpShown() {
        // The empty builder sends the shown event with no parameters.
        analytics.logEvent(EVENT_POP_UP_EDITING_VIEW) {

        }
    }

    override fun sendCancelOrderPopUpEditingPressed(orderId: String) {
        analytics.logEvent(EVENT_CANCEL_ORDER_POP_UP_EDITING_PRESSED) {
            put(PARAMETER_ID, orderId)
        }
    }

    override fun logEditOrderPressed(orderId: String) {
        analytics.logEvent(EVENT_CANCEL_ORDER_PRESSED) {
            put(PARAMETER_ID, orderId)
        }
    }
}
