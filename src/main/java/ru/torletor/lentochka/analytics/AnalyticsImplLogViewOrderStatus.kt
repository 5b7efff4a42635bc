package ru.torletor.lentochka.analytics

import java.util.HashMap

class AnalyticsImplLogViewOrderStatus(
    val orderId: String?,
    val statusMob: String?,
    val orderStatus: String?,
) : Function1<HashMap<String, Any?>, Unit> {
    /**
     * Writes three keys; null arguments are stored as null, not skipped.
     */
    override operator fun invoke(p1: HashMap<String, Any?>) {
        p1["order_id"] = orderId
        p1["status_mob"] = statusMob
        p1["order_status"] = orderStatus
    }
}
