/*
 * Stores the source, possibly null, under "source" in the event map on each invocation.
 */
package ru.torletor.lentochka.analytics

class ClosePressedEvent(
    private val source: String?
) : (HashMap<String, Any?>) -> Unit {

    override fun invoke(logEvent: HashMap<String, Any?>) {
        logEvent["source"] = source
    }
}
