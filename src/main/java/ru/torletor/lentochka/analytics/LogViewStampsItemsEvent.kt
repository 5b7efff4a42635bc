/*
 * Writes the source string into an event map under "source", null included.
 */
package ru.torletor.lentochka.analytics

class LogViewStampsItemsEvent(private val source: String?) : (HashMap<String, Any?>) -> Unit {

    override fun invoke(logEvent: HashMap<String, Any?>) {
        logEvent["source"] = source
    }
}
