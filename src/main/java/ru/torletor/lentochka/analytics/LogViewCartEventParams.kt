/*
 * Copies cart figures into a passed event map and stores a null value for each nullable field that
 * is absent. Cart size and the price without discount are always written, but the remaining keys
 * are written only when both discount and economy are non-null.
 */
package ru.torletor.lentochka.analytics

import org.json.JSONArray

class LogViewCartEventParams(
    private val cartSize: Int?,
    private val baseTotalCost: Double?,
    private val discount: Double?,
    private val economy: Double?,
    private val finalPrice: Double?,
    private val weight: String?,
    private val testCarousel: String?,
    private val cartItems: JSONArray?,
) : (HashMap<String, Any?>) -> Unit {

    override fun invoke(logEvent: HashMap<String, Any?>) {
        logEvent["cart_size"] = cartSize
        logEvent["cart_price_without_discount"] = baseTotalCost
        // Nothing more is logged when discount or economy is missing
        val discountPrice: Double = (discount ?: return) + (economy ?: return)
        // Example: a discount of 50.0 and an economy of 30.5 give a cart_discount_price of 80.5.
        logEvent["cart_discount_price"] = discountPrice
        logEvent["cart_final_price"] = finalPrice
        logEvent["weight_kg"] = weight
        logEvent["test_carousel"] = testCarousel
        logEvent["item_id"] = cartItems
    }
}
