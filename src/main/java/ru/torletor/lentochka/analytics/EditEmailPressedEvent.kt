/*
 * Puts the stored source, even if null, into the event map under "source".
 */
package ru.torletor.lentochka.analytics

class EditEmailPressedEvent(
    private val source: String?
) : (HashMap<String, Any?>) -> Unit {

    override fun invoke(logEvent: HashMap<String, Any?>) {
        logEvent["source"] = source
    }
}
