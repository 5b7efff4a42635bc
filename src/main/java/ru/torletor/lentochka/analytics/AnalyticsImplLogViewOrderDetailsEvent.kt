package ru.torletor.lentochka.analytics

import java.util.HashMap

class AnalyticsImplLogViewOrderDetailsEvent(
    val orderId: String?,
    val activeTips: String?,
    val editingAvailable: String?,
    val orderState: String?
) : Function1<HashMap<String, Any?>, Unit> {
    /**
     * Fills all four keys, storing null values as they are rather than omitting keys.
     */
    override operator fun invoke(p1: HashMap<String, Any?>) {
        p1["order_id"] = orderId
        p1["active_tips"] = activeTips
        p1["editing_available"] = editingAvailable
        p1["order_state"] = orderState
    }
}
