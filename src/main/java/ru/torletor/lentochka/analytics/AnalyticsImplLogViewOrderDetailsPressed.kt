package ru.torletor.lentochka.analytics

import java.util.HashMap

class AnalyticsImplLogViewOrderDetailsPressed(
    val orderId: String?,
    val orderUiStatus: String?,
    val orderStatus: String?,
    val source: String?,
) : Function1<HashMap<String, Any?>, Unit> {
    override operator fun invoke(p1: HashMap<String, Any?>) {
        p1["order_id"] = orderId
        // orderUiStatus goes under the order_state key, while orderStatus keeps its own
        // order_status key.
        p1["order_state"] = orderUiStatus
        p1["order_status"] = orderStatus
        p1["source"] = source
    }
}
