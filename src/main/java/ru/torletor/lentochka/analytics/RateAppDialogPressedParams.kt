/*
 * Records the dialog answer, star count and store flag in the caller's map.
 */
package ru.torletor.lentochka.analytics

class RateAppDialogPressedParams(
    private val answer: String?,
    private val stars: Int?,
    private val isStoreOpen: Boolean
) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(params: HashMap<String, Any?>) {
        params["answer"] = answer

        // A null star count leaves the "stars" key out entirely.
        stars?.let {
            params["stars"] = it
        }
        params["store"] = isStoreOpen
    }
}
