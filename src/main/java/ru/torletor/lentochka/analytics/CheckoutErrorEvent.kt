/*
 * When invoked, puts the error message into the event map as "error_message", even when it is
 * null.
 */
package ru.torletor.lentochka.analytics

class CheckoutErrorEvent(
    private val errorMessage: String?
) : (HashMap<String, Any?>) -> Unit {

    override fun invoke(logEvent: HashMap<String, Any?>) {
        logEvent["error_message"] = errorMessage
    }
}
