/*
 * Copies the source and card type as they are into the caller's event map.
 */
package ru.torletor.lentochka.analytics

class AddNewCardPressedEventParams(
    val source: String,
    val type: String
) : (HashMap<String, Any?>) -> Unit {

    override fun invoke(logEvent: HashMap<String, Any?>) {
        logEvent["source"] = source
        logEvent["type"] = type
    }
}
