/*
 * Writes the dialog's source under "source" in the caller's map when invoked.
 */
package ru.torletor.lentochka.analytics

class RateAppDialogShownParams(
    private val source: String?
) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(params: HashMap<String, Any?>) {
        params["source"] = source
    }
}
