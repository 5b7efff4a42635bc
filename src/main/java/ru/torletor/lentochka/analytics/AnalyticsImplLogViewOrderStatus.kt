/*
 * Copies order id, mobile status and order status into the given map under fixed keys; null values
 * are stored as nulls rather than skipped.
 */
package ru.torletor.lentochka.analytics

import java.util.HashMap

class AnalyticsImplLogViewOrderStatus(
    val orderId: String?,
    val statusMob: String?,
    val orderStatus: String?,
) : Function1<HashMap<String, Any?>, Unit> {
    override operator fun invoke(params: HashMap<String, Any?>) {
        params["order_id"] = orderId
        params["status_mob"] = statusMob
        params["order_status"] = orderStatus
    }
}
