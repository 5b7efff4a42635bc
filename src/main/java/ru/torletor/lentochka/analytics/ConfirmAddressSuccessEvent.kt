/*
 * Writes the stored source, null allowed, into the event map under "source".
 */
package ru.torletor.lentochka.analytics

class ConfirmAddressSuccessEvent(
    private val source: String?
) : (HashMap<String, Any?>) -> Unit {

    override fun invoke(logEvent: HashMap<String, Any?>) {
        logEvent["source"] = source
    }
}
