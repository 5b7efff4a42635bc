/*
 * Writes the popup answer into the given event map under "answer".
 */
package ru.torletor.lentochka.analytics

class AddAddressPopupPressedEventParams(
    val answer: String
) : (HashMap<String, Any?>) -> Unit {

    override fun invoke(logEvent: HashMap<String, Any?>) {
        logEvent["answer"] = answer
    }
}
