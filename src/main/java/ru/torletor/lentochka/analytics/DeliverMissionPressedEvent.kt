/*
 * Captures the chosen delivery option with its source and store, plus the time and description
 * texts for both the fast and common delivery variants, and copies all eight values unchanged into
 * the event map when invoked; nulls are stored as null entries.
 */
package ru.torletor.lentochka.analytics

class DeliverMissionPressedEvent(
    private val source: String?,
    private val storeType: String?,
    private val storeId: String?,
    private val deliveryType: String?,
    private val deliveryTimeFast: String?,
    private val deliveryTimeCommon: String?,
    private val deliveryDescriptionFast: String?,
    private val deliveryDescriptionCommon: String?
) : (HashMap<String, Any?>) -> Unit {

    override fun invoke(logEvent: HashMap<String, Any?>) {
        logEvent["source"] = source
        logEvent["store_type"] = storeType
        logEvent["store_id"] = storeId
        logEvent["delivery_type"] = deliveryType
        logEvent["delivery_time_fast"] = deliveryTimeFast
        logEvent["delivery_time_common"] = deliveryTimeCommon
        logEvent["delivery_description_fast"] = deliveryDescriptionFast
        logEvent["delivery_description_common"] = deliveryDescriptionCommon
    }
}
