/*
 * Writes the source under "source" in the caller's map when invoked, null included.
 */
package ru.torletor.lentochka.analytics

class PaymentMethodPressedParams(
    private val source: String?,
) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(params: HashMap<String, Any?>) {
        params["source"] = source
    }
}
