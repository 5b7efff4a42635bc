/*
 * Adds the order id, null included, to the event map as "order_id".
 */
package ru.torletor.lentochka.analytics

class EditBuyerNotePressedEvent(private val orderId: String?) : (HashMap<String, Any?>) -> Unit {

    override fun invoke(logEvent: HashMap<String, Any?>) {
        logEvent["order_id"] = orderId
    }
}
