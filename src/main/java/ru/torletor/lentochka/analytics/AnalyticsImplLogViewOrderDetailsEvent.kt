/*
 * Fills an order-details event map with order id, tip, editing and state values, each stored as
 * given, so a null field still creates its key with a null value.
 */
package ru.torletor.lentochka.analytics

import java.util.HashMap

class AnalyticsImplLogViewOrderDetailsEvent(
    val orderId: String?,
    val activeTips: String?,
    val editingAvailable: String?,
    val orderState: String?
) : Function1<HashMap<String, Any?>, Unit> {
    override operator fun invoke(params: HashMap<String, Any?>) {
        params["order_id"] = orderId
        params["active_tips"] = activeTips
        params["editing_available"] = editingAvailable
        params["order_state"] = orderState
    }
}
