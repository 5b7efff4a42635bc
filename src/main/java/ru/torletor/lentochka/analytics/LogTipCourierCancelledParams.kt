/*
 * Callable that writes the order id it was built with into a passed event map.
 */
package ru.torletor.lentochka.analytics

class LogTipCourierCancelledParams(private val orderId: String) :
    (HashMap<String, Any?>) -> Unit {
    override fun invoke(
        logEvent: HashMap<String, Any?>,
    ) {
        logEvent["order_id"] = orderId
    }
}
