/*
 * Logs the latest and popular query lists shown, together with the user's current query text.
 */
package ru.torletor.lentochka.analytics

/**
 * Открытие попапа подсказок поиска
 */
class SuggestsShownEvent(
    private val latestQueries: List<String>,
    private val popularQueries: List<String>,
    private val userQuery: String
) : (HashMap<String, Any>) -> Unit {

    override fun invoke(logEvent: HashMap<String, Any>) {

        // The lists are put into the map as List objects, not joined into one string.
        logEvent["latest_queries"] = latestQueries
        logEvent["popular_queries"] = popularQueries
        logEvent["user_query"] = userQuery
    }
}
