/*
 * Fills the caller's map with source, rate, default rate and comment when invoked.
 */
package ru.torletor.lentochka.analytics

class NpsPressedParams(
    private val source: String?,
    private val rate: String?,
    private val defaultRate: String?,
    private val comment: String
) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(params: HashMap<String, Any?>) {

        params["source"] = source
        params["rate"] = rate
        params["default_rate"] = defaultRate
        // Only the first 100 characters are kept, so a 250-character comment is logged as its
        // first 100, and a shorter one is logged unchanged.
        params["comment"] = comment.take(100)
    }
}
