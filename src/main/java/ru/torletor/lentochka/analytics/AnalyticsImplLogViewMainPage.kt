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
    override operator fun invoke(p1: HashMap<String, Any?>) {
        // store_id is never null in the map: a missing store is written as the literal string
        // "null", while the other nullable fields are stored as null.
        p1["store_id"] = storeId ?: "null"
        p1["show_mission"] = showMission
        p1["delivery_type"] = deliveryType
        p1["delivery_time_fast"] = deliveryTimeFast
        p1["delivery_time_common"] = deliveryTimeCommon
        p1["delivery_description_fast"] = deliveryDescriptionFast
        p1["delivery_description_common"] = deliveryDescriptionCommon
        p1["show_category_carousel"] = showCategoryCarousel
        p1["category_carousel"] = categoryCarousel
    }
}
