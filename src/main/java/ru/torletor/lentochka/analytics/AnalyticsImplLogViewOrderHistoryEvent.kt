package ru.torletor.lentochka.analytics

import java.util.HashMap

class AnalyticsImplLogViewOrderHistoryEvent(
    val source: String?,
    val orderId: String?,
    val editingAvailable: String?,
    val orderState: String?
) : Function1<HashMap<String, Any?>, Unit> {
    override operator fun invoke(p1: HashMap<String, Any?>) {
        // With a null source nothing is written at all, not even order_id; otherwise last_screen
        // holds the renamed source.
        source?.let { source ->
            val orderId = orderId
            val editingAvailable = editingAvailable
            val orderState = orderState

            p1["order_id"] = orderId
            p1["last_screen"] = AnalyticsImpl.screenRenamer(source)
            p1["editing_available"] = editingAvailable
            p1["order_state"] = orderState
        }
    }
}
