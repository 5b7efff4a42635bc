/*
 * Writes the stored source into a passed event map under the source key.
 */
package ru.torletor.lentochka.analytics

class LogViewAuthCodeEnterParams(private val source: String) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(logEvent: HashMap<String, Any?>) {
        logEvent["source"] = source
    }
}
