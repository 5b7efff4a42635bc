/*
 * Writes the stored type and order id into a passed event map, overwriting entries with the same
 * keys.
 */
package ru.torletor.lentochka.analytics

class LogViewCheckParams(private val type: String, private val orderId: String) :
    (HashMap<String, Any?>) -> Unit {
    override fun invoke(logEvent: HashMap<String, Any?>) {
        logEvent["type"] = type
        logEvent["order_id"] = orderId
    }
}
