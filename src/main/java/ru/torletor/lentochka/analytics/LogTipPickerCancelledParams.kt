/*
 * Writes the stored order id into a passed event map under the order_id key, overwriting any
 * earlier value.
 */
package ru.torletor.lentochka.analytics

class LogTipPickerCancelledParams(private val orderId: String) :
    (HashMap<String, Any?>) -> Unit {
    override fun invoke(
        logEvent: HashMap<String, Any?>,
    ) {
        logEvent["order_id"] = orderId
    }
}
