/*
 * Writes order id, active tips and popup type into the given map; every key is set, with null when
 * the value is absent.
 */
package ru.torletor.lentochka.analytics

import java.util.HashMap

class AnalyticsImplLogViewReviewSuccessPopup(
    val orderId: String?,
    val activeTips: String?,
    val type: String?
) : Function1<HashMap<String, Any?>, Unit> {
    override operator fun invoke(params: HashMap<String, Any?>) {
        params["order_id"] = orderId
        params["active_tips"] = activeTips
        params["type"] = type
    }
}
