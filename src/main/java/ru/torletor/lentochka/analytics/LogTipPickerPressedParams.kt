/*
 * Callable that writes its source and order id into a passed event map, replacing any values
 * already stored under those keys.
 */
package ru.torletor.lentochka.analytics

class LogTipPickerPressedParams(
    private val source: String,
    private val orderId: String,
) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(
        logEvent: HashMap<String, Any?>,
    ) {
        logEvent["source"] = source
        logEvent["order_id"] = orderId
    }
}
