/*
 * On invocation puts the item count and creation source into the event map, each possibly null.
 */
package ru.torletor.lentochka.analytics

class CreateTemplateEvent(
    private val numberOfItems: Int?,
    private val createSource: String?
) : (HashMap<String, Any?>) -> Unit {

    override fun invoke(logEvent: HashMap<String, Any?>) {
        logEvent["number_of_items"] = numberOfItems
        logEvent["create_source"] = createSource
    }
}
