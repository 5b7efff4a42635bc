/*
 * Writes the reason and error strings into the given log event map under two separate keys.
 */
package ru.torletor.lentochka.analytics

class SaveEmailErrorEvent(private val reason: String, private val error: String) : (HashMap<String, Any?>) -> Unit {

    override fun invoke(logEvent: HashMap<String, Any?>) {
        logEvent["reason"] = reason
        logEvent["error"] = error
    }
}
