/*
 * Records the popup answer for cancelling an order edit, null included.
 */
package ru.torletor.lentochka.analytics

class CancelEditOrderPopupPressedLambda(private val answer: String?) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(logEvent: HashMap<String, Any?>) {
        logEvent["answer"] = answer
    }
}
