/*
 * Logs the search suggestion that was chosen, its positions, and both query lists shown when it
 * was chosen.
 */
package ru.torletor.lentochka.analytics

/**
 * Нажатие на строку в попапе подсказок поиска
 */
class SuggestPressedEvent(
    private val selectedQuery: String,
    private val position: Int?,
    private val latestQueriesPosition: Int?,
    private val popularQueriesPosition: Int?,
    private val latestQueries: List<String>,
    private val popularQueries: List<String>
) : (HashMap<String, Any?>) -> Unit {

    override fun invoke(logEvent: HashMap<String, Any?>) {
        logEvent["selected_query"] = selectedQuery
        // Any of the three positions may be null and is then stored as null, so all six keys are
        // always written.
        logEvent["position"] = position
        logEvent["latest_queries_position"] = latestQueriesPosition
        logEvent["popular_queries_position"] = popularQueriesPosition
        logEvent["latest_queries"] = latestQueries
        logEvent["popular_queries"] = popularQueries
    }
}
