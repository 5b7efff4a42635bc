/*
 * Fills order-history event parameters, passing the source screen name through
 * AnalyticsImpl.screenRenamer and storing the result under "last_screen".
 */
package ru.torletor.lentochka.analytics

import java.util.HashMap

class AnalyticsImplLogViewOrderHistoryEvent(
    val source: String?,
    val orderId: String?,
    val editingAvailable: String?,
    val orderState: String?
) : Function1<HashMap<String, Any?>, Unit> {
    override operator fun invoke(params: HashMap<String, Any?>) {
        // With a null source nothing is written at all, not even the order fields, so the map
        // keeps whatever it held before.
        source?.let { source ->
            val orderId = orderId
            val editingAvailable = editingAvailable
            val orderState = orderState

            params["order_id"] = orderId
            params["last_screen"] = AnalyticsImpl.screenRenamer(source)
            params["editing_available"] = editingAvailable
            params["order_state"] = orderState
        }
    }
}
