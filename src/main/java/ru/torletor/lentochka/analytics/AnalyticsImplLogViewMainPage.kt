/*
 * Copies main-page view attributes into a caller-supplied parameter map when invoked as a
 * function, overwriting any values already under the same keys.
 */
package ru.torletor.lentochka.analytics

import java.util.HashMap

class AnalyticsImplLogViewMainPage(
    val storeId: String?,
    val showMission: Boolean,
    val deliveryType: String?,
    val deliveryTimeFast: String?,
    val deliveryTimeCommon: String?,
    val deliveryDescriptionFast: String?,
    val deliveryDescriptionCommon: String?,
    val showCategoryCarousel: Boolean,
    val categoryCarousel: String?
) : Function1<HashMap<String, Any?>, Unit> {
    override operator fun invoke(params: HashMap<String, Any?>) {
        // Only the store id is replaced by the literal string "null" when absent; every other
        // nullable field is stored as a real null value.
        params["store_id"] = storeId ?: "null"
        params["show_mission"] = showMission
        params["delivery_type"] = deliveryType
        params["delivery_time_fast"] = deliveryTimeFast
        params["delivery_time_common"] = deliveryTimeCommon
        params["delivery_description_fast"] = deliveryDescriptionFast
        params["delivery_description_common"] = deliveryDescriptionCommon
        params["show_category_carousel"] = showCategoryCarousel
        params["category_carousel"] = categoryCarousel
    }
}
