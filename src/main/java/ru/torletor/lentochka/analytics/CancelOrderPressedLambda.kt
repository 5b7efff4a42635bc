/*
 * Records a cancel-order press with its source, order id and order state; editing availability
 * arrives as a string and is stored as given, not converted.
 */
package ru.torletor.lentochka.analytics

class CancelOrderPressedLambda(
    private val source: String?,
    private val orderId: String?,
    private val editingAvailable: String?,
    private val orderState: String?
) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(logEvent: HashMap<String, Any?>): Unit = with(logEvent) {
        put("source", source)
        put("order_id", orderId)
        put("editing_available", editingAvailable)
        put("order_state", orderState)
    }
}
