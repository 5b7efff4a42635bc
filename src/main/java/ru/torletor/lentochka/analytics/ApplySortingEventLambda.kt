/*
 * Writes the chosen sort filter and listing name into an analytics event map, nulls included.
 */
package ru.torletor.lentochka.analytics

class ApplySortingEventLambda(private val filter: String?, private val listingName: String?) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(logEvent: HashMap<String, Any?>) {
        logEvent["filter"] = filter
        logEvent["listing_name"] = listingName
    }
}
