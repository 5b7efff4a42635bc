/*
 * Records promo id and name plus the scrolling type, which is written under the "scrollbar_type"
 * key rather than a key matching its field name.
 */
package ru.torletor.lentochka.analytics

import java.util.HashMap

class AnalyticsImplLogViewPromoactionEvent(
    val promoId: String?,
    val promoName: String?,
    val scrollingType: String?,
) : Function1<HashMap<String, Any?>, Unit> {
    override operator fun invoke(params: HashMap<String, Any?>) {
        params["promo_id"] = promoId
        params["promo_name"] = promoName
        params["scrollbar_type"] = scrollingType
    }
}
