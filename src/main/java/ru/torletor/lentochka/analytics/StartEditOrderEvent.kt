/*
 * Records the cart's final price, its limits, the delivery price and the order id into a log event
 * map.
 */
package ru.torletor.lentochka.analytics

/**
 * Вызывается на экране Корзина при нажатии кнопки "Редактировать заказ"
 */
class StartEditOrderEvent(private val finalPrice: Double?,
                          private val limitItem: Int?, private val limitWeight: String?,
                          private val limitTime: Long?,
                          private val deliveryPrice: Double?,
                          private val orderId : String): (HashMap<String, Any?>) -> Unit {
    override fun invoke(logEvent: HashMap<String, Any?>) {
        // Null parameters are stored as null rather than left out, so every key is always present.
        // Only order_id can never be null.
        logEvent["cart_final_price"] = finalPrice
        logEvent["limit_item"] = limitItem
        logEvent["limit_weight"] = limitWeight
        logEvent["limit_time"] = limitTime
        logEvent["delivery_price"] = deliveryPrice
        logEvent["order_id"] = orderId
    }
}
