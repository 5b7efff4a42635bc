/*
 * Adds the JSON array of set ids to an event map under "sets", writing null when absent.
 */
package ru.torletor.lentochka.analytics

import org.json.JSONArray

class LogViewSetsEvent(private val setsId: JSONArray?) : (HashMap<String, Any?>) -> Unit {

    override fun invoke(logEvent: HashMap<String, Any?>) {
        logEvent["sets"] = setsId
    }
}
