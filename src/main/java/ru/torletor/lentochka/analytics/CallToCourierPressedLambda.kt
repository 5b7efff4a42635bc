/*
 * Puts the source string, or null, into a courier-call event map.
 */
package ru.torletor.lentochka.analytics

class CallToCourierPressedLambda(private val source: String?) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(logEvent: HashMap<String, Any?>) {
        logEvent["source"] = source
    }
}
