/*
 * Copies cart size, final price, delivery price, weight and payment method from an order into the
 * event map; with a null order, cart size becomes 0 and every other value becomes null.
 */
package ru.torletor.lentochka.analytics

import ru.lorrator.core.utils.paymentMethodForAnalytics
import ru.lorrator.entity.pojo.Order

class CheckoutEvent(
    private val order: Order?
) : (HashMap<String, Any?>) -> Unit {

    override fun invoke(logEvent: HashMap<String, Any?>) {
        logEvent["cart_size"] = order?.skuCount ?: 0
        logEvent["cart_final_price"] = order?.totalCost
        logEvent["delivery_price"] = order?.deliveryPrice
        logEvent["weight_kg"] = order?.totalWeight
        logEvent["payment_method"] = order?.paymentMethodForAnalytics()
    }
}
