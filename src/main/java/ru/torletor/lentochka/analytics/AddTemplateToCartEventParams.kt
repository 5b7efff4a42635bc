/*
 * Writes the template quantity and old price into the event map, keeping nulls.
 */
package ru.torletor.lentochka.analytics

class AddTemplateToCartEventParams(
    val quantity: Int?,
    val templateOldPrice: Double?
) : (HashMap<String, Any?>) -> Unit {

    override fun invoke(logEvent: HashMap<String, Any?>) {
        logEvent["quantity"] = quantity
        logEvent["templates_price"] = templateOldPrice
    }
}
