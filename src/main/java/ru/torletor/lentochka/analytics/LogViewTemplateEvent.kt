/*
 * Fills an event map with the template amount and, when present, the last screen passed through
 * AnalyticsImpl.screenRenamer.
 */
package ru.torletor.lentochka.analytics

class LogViewTemplateEvent(private val amount: Int?, private val lastScreen: String?) : (HashMap<String, Any?>) -> Unit {

    override fun invoke(logEvent: HashMap<String, Any?>) {
        logEvent["amount"] = amount
        // A null lastScreen leaves "last_screen" untouched, whereas a null amount is still stored.
        lastScreen?.let {
            logEvent["last_screen"] = AnalyticsImpl.screenRenamer(lastScreen)
        }
    }
}
