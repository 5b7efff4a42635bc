/*
 * Fills a cancellation event map with the order id, reason and comment, storing null for any value
 * that is missing.
 */
package ru.torletor.lentochka.analytics

class CancelOrderLambda(
    private val orderId: String?,
    private val reason: String?,
    private val comment: String?
) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(logEvent: HashMap<String, Any?>): Unit = with(logEvent) {
        put("order_id", orderId)
        put("reason", reason)
        put("comment", comment)
    }
}
