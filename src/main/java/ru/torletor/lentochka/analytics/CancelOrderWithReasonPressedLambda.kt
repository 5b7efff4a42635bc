/*
 * Combines the fields of the cancel and cancel-pressed events: order id, reason and comment plus
 * editing availability and order state, all copied into the event map unchanged.
 */
package ru.torletor.lentochka.analytics

class CancelOrderWithReasonPressedLambda(
    private val orderId: String?,
    private val reason: String?,
    private val comment: String?,
    private val editingAvailable: String?,
    private val orderState: String?
) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(logEvent: HashMap<String, Any?>): Unit = with(logEvent) {
        put("order_id", orderId)
        put("reason", reason)
        put("comment", comment)
        put("editing_available", editingAvailable)
        put("order_state", orderState)
    }
}
