/*
 * Puts the pressed source string into the given log event map under "source".
 */
package ru.torletor.lentochka.analytics

class RepeatPaymentPressedEvent(private val source: String) : (HashMap<String, Any>) -> Unit {

    override fun invoke(logEvent: HashMap<String, Any>) {
        logEvent["source"] = source
    }
}
