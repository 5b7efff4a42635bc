/*
 * Stores a set's id, name, item count, final price and discount unformatted. Null values are kept
 * as null entries.
 */
package ru.torletor.lentochka.analytics

class AddSetToCartEventParams(
    val setId: String,
    val setName: String,
    val itemsCount: Int?,
    val finalPrice: Float?,
    val discount: Double?
) : (HashMap<String, Any?>) -> Unit {

    override fun invoke(logEvent: HashMap<String, Any?>) {
        logEvent["set_id"] = setId
        logEvent["set_name"] = setName
        logEvent["items_count"] = itemsCount
        logEvent["set_final_price"] = finalPrice
        logEvent["set_discount"] = discount
    }
}
