/*
 * Fills a caller-supplied event map with one order's id, its UI state and status, and the screen
 * source, overwriting any earlier values under these keys.
 */
package ru.torletor.lentochka.analytics

class AboutOrderPressedEventParams(
    val orderId: String,
    val orderUiStatus: String,
    val orderStatus: String,
    val source: String
) : (HashMap<String, Any?>) -> Unit {

    override fun invoke(logEvent: HashMap<String, Any?>) {
        logEvent["order_id"] = orderId
        logEvent["order_state"] = orderUiStatus
        logEvent["order_status"] = orderStatus
        logEvent["source"] = source
    }
}
