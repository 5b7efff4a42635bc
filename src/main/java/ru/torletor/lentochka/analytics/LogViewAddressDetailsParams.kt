/*
 * Writes the stored source string into a passed event map under the source key, overwriting any
 * previous value.
 */
package ru.torletor.lentochka.analytics

class LogViewAddressDetailsParams(
    private val source: String,
) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(
        logEvent: HashMap<String, Any?>,
    ) {
        logEvent["source"] = source
    }
}
