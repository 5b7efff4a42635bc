/*
 * Writes the stored source into a passed event map under the source key.
 */
package ru.torletor.lentochka.analytics

class LogViewAuthCodeAuthorizationParams(private val source: String) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(logEvent: HashMap<String, Any?>) {
        logEvent["source"] = source
    }
}
