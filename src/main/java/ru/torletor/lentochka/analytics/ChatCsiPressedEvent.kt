/*
 * Writes the stored answer, possibly null, into the event map under "answer" when invoked.
 */
package ru.torletor.lentochka.analytics

class ChatCsiPressedEvent(private val answer: String?) : (HashMap<String, Any?>) -> Unit {

    override fun invoke(logEvent: HashMap<String, Any?>) {
        logEvent["answer"] = answer
    }
}
