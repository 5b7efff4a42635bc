/*
 * Writes the source and default rate into the caller's map when invoked, storing nulls as values
 * rather than skipping them.
 */
package ru.torletor.lentochka.analytics

class NpsShownParams(
    private val source: String?,
    private val defaultRate: String?
) : (HashMap<String, Any?>) -> Unit {

    override fun invoke(params: HashMap<String, Any?>) {
        params["source"] = source
        params["default_rate"] = defaultRate
    }
}
