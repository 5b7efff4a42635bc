/*
 * Fills an analytics parameter map with a snapshot of an edited order: costs, discounts, payment,
 * delivery interval, loyalty points, cart contents and limits. The constructor takes the values
 * the order does not carry itself. invoke writes those alongside fields read from the order and
 * from app-wide state. Any existing keys with the same names are overwritten.
 */
package ru.torletor.lentochka.analytics

import java.util.HashMap
import java.util.concurrent.TimeUnit

import org.json.JSONArray

import ru.torletor.lentochka.LentaApplication
import ru.lorrator.core.features.FeatureProvider
import ru.lorrator.core.utils.differenceToCurrentTime
import ru.lorrator.core.utils.paymentMethodForAnalytics
import ru.lorrator.core.utils.toCalender
import ru.lorrator.entity.pojo.Order

class EditOrderCompleteParams(private val order: Order,
                              private val discount: Double?,
                              private val cartItems: JSONArray?,
                              private val limitItem: Int?,
                              private val limitWeight: String?,
                              private val limitTime: Long?) :
        Function1<HashMap<String, Any?>, Unit> {

    override fun invoke(params: HashMap<String, Any?>) {
        params["cart_final_price"] = order.totalCost
        params["cart_price_without_discount"] = order.getBaseTotalCost()
        params["coupon_discount_price"] = order.discountValue
        // A null discount is written as an empty string, so the key is always present even when
        // there is no number to report.
        params["cart_discount_price"] = discount ?: ""
        params["delivery_price"] = order.deliveryPrice
        params["payment_method"] = order.paymentMethodForAnalytics()
        params["weight_kg"] = order.totalWeight
        params["payment"] = if (order.canBePaid()) "error" else "success"
        params["error_type"] = order.paymentStatusText
        // A missing store id is sent as the literal text "null" rather than as a null value, so it
        // never reaches the map as null.
        params["store_id"] = order.deliveryStoreId ?: "null"
        // Read from the application-wide loyalty program, and null whenever that program is null.
        params["loyalty_card"] = LentaApplication.app.loyaltyProgram?.cardNumber
        params["interval_date"] = order.deliveryDate
        params["interval_time"] = order.getDeliveryIntervalString()
        // The delivery date and time are converted to a calendar twice, once per unit. Each copy
        // is measured against the current time, first in hours and then in minutes.
        params["diff_h"] = order.getDeliveryDataAndTime().toCalender().differenceToCurrentTime(TimeUnit.HOURS)
        params["diff_m"] = order.getDeliveryDataAndTime().toCalender().differenceToCurrentTime(TimeUnit.MINUTES)
        params["delivery_changed"] = order.isIntervalChanged()
        // All three loyalty values become null when the order has no loyalty data, because of the
        // safe calls.
        params["loyalty_points_applied"] = order.loyalty?.applied
        params["loyalty_points"] = order.loyalty?.points
        params["loyalty_points_percentage"] = order.loyalty?.percentage
        // Records the current value of the points-with-promo-code feature flag at the moment
        // invoke runs, not when the object was built.
        params["points_and_promo"] = FeatureProvider.isUsePointsWithPromoCodeEnabled.value
        params["item_id"] = cartItems
        params["cart_size"] = order.getGoodsCount()
        params["sku_size"] = order.skuCount
        params["limit_item"] = limitItem
        params["limit_weight"] = limitWeight
        params["limit_time"] = limitTime
        params["order_id"] = order.Id
    }
}
