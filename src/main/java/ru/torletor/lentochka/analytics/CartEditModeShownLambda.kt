/*
 * Snapshots the cart in edit mode into an event map: item count, prices, weight string and order
 * id.
 */
package ru.torletor.lentochka.analytics

class CartEditModeShownLambda(
    private val cartSize: Int?,
    private val baseTotalCost: Double?,
    private val discount: Double?,
    private val finalPrice: Double?,
    private val weight: String?,
    private val orderId: String?
) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(logEvent: HashMap<String, Any?>): Unit = with(logEvent) {
        put("cart_size", cartSize)
        put("cart_price_without_discount", baseTotalCost)
        // Unlike the other keys, a null discount is logged as an empty string, while 12.5 stays
        // 12.5.
        put("cart_discount_price", discount ?: "")
        put("cart_final_price", finalPrice)
        put("weight_kg", weight)
        put("order_id", orderId)
    }
}
