/*
 * Writes the source under "source" in the caller's map when invoked, keeping a null value.
 */
package ru.torletor.lentochka.analytics

class NpsClosedParams(
    private val source: String?
) : (HashMap<String, Any?>) -> Unit {

    override fun invoke(params: HashMap<String, Any?>) {
        params["source"] = source
    }
}
