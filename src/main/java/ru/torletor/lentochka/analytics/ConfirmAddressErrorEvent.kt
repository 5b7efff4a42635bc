/*
 * Adds the error message to the event map only when it is non-empty; an empty message leaves the
 * map unchanged.
 */
package ru.torletor.lentochka.analytics

class ConfirmAddressErrorEvent(
    private val errorMessage: String
) : (HashMap<String, Any?>) -> Unit {

    override fun invoke(logEvent: HashMap<String, Any?>) {
        if (errorMessage.isNotEmpty()) {
            logEvent["error_message"] = errorMessage
        }
    }
}
