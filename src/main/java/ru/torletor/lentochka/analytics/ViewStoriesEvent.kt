/*
 * Copies a story's id, title, slide count, source and tag into an event map, storing null title,
 * source or tag as null entries rather than omitting them.
 */
package ru.torletor.lentochka.analytics

class ViewStoriesEvent(
    private val id: Int,
    private val title: String?,
    private val slidesCount: Int,
    private val source: String?,
    private val tag: String?
) : (HashMap<String, Any?>) -> Unit {

    override fun invoke(logEvent: HashMap<String, Any?>) {
        logEvent["id"] = id
        logEvent["title"] = title
        logEvent["slides_count"] = slidesCount
        logEvent["source"] = source
        logEvent["tag"] = tag
    }
}
