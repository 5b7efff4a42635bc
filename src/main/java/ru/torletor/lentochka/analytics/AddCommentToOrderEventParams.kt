/*
 * Adds the comment text and its source to the event map passed to invoke.
 */
package ru.torletor.lentochka.analytics

class AddCommentToOrderEventParams(
    val comment: String,
    val source: String
) : (HashMap<String, Any?>) -> Unit {

    override fun invoke(logEvent: HashMap<String, Any?>) {
        logEvent["comment"] = comment
        logEvent["source"] = source
    }
}
