/*
 * Records where the add-email action came from, under the single "source" key.
 */
package ru.torletor.lentochka.analytics

class AddEmailPressedEventParams(
    val source: String
) : (HashMap<String, Any?>) -> Unit {

    override fun invoke(logEvent: HashMap<String, Any?>) {
        logEvent["source"] = source
    }
}
