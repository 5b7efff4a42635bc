/*
 * Adds the source of a cancel-edit press to the event map.
 */
package ru.torletor.lentochka.analytics

class CancelEditOrderPressedLambda(private val source: String?) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(logEvent: HashMap<String, Any?>) {
        logEvent["source"] = source
    }
}
