/*
 * Adds order keys to the given map: the UI status goes under "order_state" while the raw status
 * goes under "order_status", alongside order id and source.
 */
package ru.torletor.lentochka.analytics

import java.util.HashMap

class AnalyticsImplLogViewOrderDetailsPressed(
    val orderId: String?,
    val orderUiStatus: String?,
    val orderStatus: String?,
    val source: String?,
) : Function1<HashMap<String, Any?>, Unit> {
    override operator fun invoke(params: HashMap<String, Any?>) {
        params["order_id"] = orderId
        params["order_state"] = orderUiStatus
        params["order_status"] = orderStatus
        params["source"] = source
    }
}
