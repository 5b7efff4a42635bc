/*
 * Writes the delete type, possibly null, to the event map as "delete_type".
 */
package ru.torletor.lentochka.analytics

class DeleteTemplateEvent(private val deleteType: String?) : (HashMap<String, Any?>) -> Unit {

    override fun invoke(logEvent: HashMap<String, Any?>) {
        logEvent["delete_type"] = deleteType
    }
}
