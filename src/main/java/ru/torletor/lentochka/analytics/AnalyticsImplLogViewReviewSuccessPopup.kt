package ru.torletor.lentochka.analytics

import java.util.HashMap

class AnalyticsImplLogViewReviewSuccessPopup(
    val orderId: String?,
    val activeTips: String?,
    val type: String?
) : Function1<HashMap<String, Any?>, Unit> {
    /**
     * Writes three keys; a null argument becomes a null value, not a missing key.
     */
    override operator fun invoke(p1: HashMap<String, Any?>) {
        p1["order_id"] = orderId
        p1["active_tips"] = activeTips
        p1["type"] = type
    }
}
