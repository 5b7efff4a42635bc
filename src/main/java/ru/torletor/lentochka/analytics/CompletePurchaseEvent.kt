/*
 * Fills an event parameter map with a completed order's totals, loyalty data, delivery interval
 * details and payment info, taking most values from the Order and the rest from constructor
 * arguments. It also reads two global values: the points-with-promo feature flag and the saved
 * "mission" setting. Per-item data takes one of two paths: a FirebaseAnalyticsImpl gets a separate
 * item event built from the order, while any other Analytics gets the prepared cartItems array in
 * this map.
 */
package ru.torletor.lentochka.analytics

import kotlin.jvm.internal.Ref
import org.json.JSONArray
import ru.lorrator.core.analytics.Analytics
import ru.lorrator.core.features.FeatureProvider
import ru.lorrator.core.utils.paymentMethodForAnalytics
import ru.lorrator.entity.pojo.Order
import ru.lorrator.settings.SettingsManager

class CompletePurchaseEvent(
    private val order: Order,
    private val payment: String?,
    private val errorType: String?,
    private val storeId: String?,
    private val loyaltyCardNumber: String?,
    private val interval: String?,
    private val intervalDate: String?,
    private val intervalTime: String?,
    private val intervalDiffTimeHours: Long?,
    private val intervalDiffTimeMinutes: Long?,
    private val intervalType: String?,
    private val isDeliveryChanged: Boolean,
    private val deliveryChangedInHours: Int?,
    private val totalChipsCount: Ref.IntRef,
    private val analytics: Analytics,
    private val cartItems: JSONArray
) : (HashMap<String, Any?>) -> Unit {

    override fun invoke(logEvent: HashMap<String, Any?>) {
        logEvent["cart_size"] = order.getGoodsCount()
        logEvent["sku_size"] = order.skuCount
        logEvent["order_id"] = order.Id
        logEvent["cart_final_price"] = order.totalCost
        logEvent["coupon_discount_price"] = order.discountValue
        logEvent["delivery_price"] = order.deliveryPrice
        logEvent["payment_method"] = order.paymentMethodForAnalytics()
        logEvent["weight_kg"] = order.totalWeight
        logEvent["payment"] = payment
        // The "error_type" key is only added when an error type exists, so events without one
        // carry no such key at all.
        if (errorType != null) {
            logEvent["error_type"] = errorType
        }
        // A missing store id is logged as the literal string "null", not as a null value.
        logEvent["store_id"] = storeId ?: "null"
        logEvent["loyalty_card"] = loyaltyCardNumber
        logEvent["interval"] = interval
        logEvent["interval_date"] = intervalDate
        logEvent["interval_time"] = intervalTime
        logEvent["diff_h"] = intervalDiffTimeHours
        logEvent["diff_m"] = intervalDiffTimeMinutes
        logEvent["interval_type"] = intervalType
        logEvent["delivery_changed"] = isDeliveryChanged
        logEvent["delivery_changed_in_hours"] = deliveryChangedInHours
        // All three loyalty fields become null when the order has no loyalty data.
        logEvent["loyalty_points_applied"] = order.loyalty?.applied
        logEvent["loyalty_points"] = order.loyalty?.points
        logEvent["loyalty_points_percentage"] = order.loyalty?.percentage
        logEvent["points_and_promo"] = FeatureProvider.isUsePointsWithPromoCodeEnabled.value
        // totalChipsCount is a mutable IntRef, so the logged count is its value at invocation
        // time, not at construction.
        logEvent["stamps"] = totalChipsCount.element

        // The setting is read with "unknown" as default, so a missing setting and a stored
        // "unknown" are both reported as "undefined".
        val mission: String? =
            if (SettingsManager.getString("mission", "unknown") == "unknown") {
                "undefined"
            } else {
                SettingsManager.getString("mission", "unknown")
            }

        logEvent["mission"] = mission

        if (analytics is FirebaseAnalyticsImpl) {
            analytics.logCompletePurchaseItemEvent(order)
        } else {
            logEvent["item_id"] = cartItems
        }
    }
}
