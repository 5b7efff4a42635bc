package ru.torletor.lentochka.analytics

import java.util.HashMap

class AnalyticsImplLogViewPromoactionEvent(
    val promoId: String?,
    val promoName: String?,
    val scrollingType: String?,
) : Function1<HashMap<String, Any?>, Unit> {
    override operator fun invoke(p1: HashMap<String, Any?>) {
        p1["promo_id"] = promoId
        p1["promo_name"] = promoName
        // scrollingType is sent under the scrollbar_type key; nulls are kept.
        p1["scrollbar_type"] = scrollingType
    }
}
