/*
 * Copies checkout figures into a passed event map in a single pass, and handles nulls differently
 * from key to key. Most nullable fields keep null as their value, but a few are replaced with
 * defaults, so readers of the event must know which is which. The points_and_promo flag is read
 * from FeatureProvider when invoke runs, not when the object is built.
 */
package ru.torletor.lentochka.analytics

import ru.lorrator.core.features.FeatureProvider

class LogViewCheckoutEventParams(
    private val cartSize: Int?,
    private val baseTotalCost: String?,
    private val discount: String?,
    private val finalPrice: String?,
    private val weightKg: String?,
    private val storeId: String?,
    private val interval: String?,
    private val intervalDate: String?,
    private val intervalTime: String?,
    private val intervalDiffTimeHours: Long?,
    private val intervalDiffTimeMinutes: Long?,
    private val intervalType: String?,
    private val deliveryPrice: Double?,
    private val nextDeliveryPrice: Double?,
    private val cartCostForNextDeliveryPrice: Double?,
    private val loyaltyPoints: String?,
    private val loyaltyPointsPercentage: Int?,
) : (HashMap<String, Any?>) -> Unit {

    override fun invoke(logEvent: HashMap<String, Any?>) {
        logEvent["cart_size"] = cartSize
        logEvent["cart_price_without_discount"] = baseTotalCost
        // A missing discount is stored as an empty string, not as null.
        logEvent["cart_discount_price"] = discount ?: ""
        logEvent["cart_final_price"] = finalPrice
        logEvent["weight_kg"] = weightKg
        // A missing store id is stored as the literal text null, unlike the other nullable fields,
        // which store an actual null.
        logEvent["store_id"] = storeId ?: "null"
        logEvent["interval"] = interval
        logEvent["interval_date"] = intervalDate
        logEvent["interval_time"] = intervalTime
        logEvent["diff_h"] = intervalDiffTimeHours
        logEvent["diff_m"] = intervalDiffTimeMinutes
        logEvent["interval_type"] = intervalType
        // The three price fields default to 0.0, so a missing delivery price looks the same in the
        // event as a price of zero.
        logEvent["delivery_price"] = deliveryPrice ?: 0.0
        logEvent["next_delivery_price"] = nextDeliveryPrice ?: 0.0
        logEvent["basket_total_for_next_price"] = cartCostForNextDeliveryPrice ?: 0.0
        logEvent["loyalty_points"] = loyaltyPoints
        logEvent["loyalty_points_percentage"] = loyaltyPointsPercentage
        logEvent["points_and_promo"] = FeatureProvider.isUsePointsWithPromoCodeEnabled.value
    }
}
