/*
 * Records a subsection choice under the same "filter" key that the sorting event uses, plus the
 * listing name.
 */
package ru.torletor.lentochka.analytics

class ApplySubsectionEventLambda(private val subsection: String?,
                                 private val listingName: String?) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(logEvent: HashMap<String, Any?>) {
        logEvent["filter"] = subsection
        logEvent["listing_name"] = listingName
    }
}
