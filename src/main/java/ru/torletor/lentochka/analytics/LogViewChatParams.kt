/*
 * Writes the source, the authorization flag and the type into a passed event map, storing the flag
 * as a Boolean rather than as text.
 */
package ru.torletor.lentochka.analytics

class LogViewChatParams(
    private val source: String,
    private val isAuthorized: Boolean,
    private val type: String,
) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(
        logEvent: HashMap<String, Any?>,
    ) {
        logEvent["source"] = source
        logEvent["is_authorized"] = isAuthorized
        logEvent["type"] = type
    }
}
