/*
 * Puts the stories count into an event map under "stories_count".
 */
package ru.torletor.lentochka.analytics

class StoriesShownEvent(private val storiesCount: Int) : (HashMap<String, Any?>) -> Unit {

    override fun invoke(logEvent: HashMap<String, Any?>) {
        logEvent["stories_count"] = storiesCount
    }
}
