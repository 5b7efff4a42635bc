/*
 * Stores the phone number, possibly null, in the event map.
 */
package ru.torletor.lentochka.analytics

class CallEventLambda(private val phone: String?) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(logEvent: HashMap<String, Any?>) {
        logEvent["phone"] = phone
    }
}
