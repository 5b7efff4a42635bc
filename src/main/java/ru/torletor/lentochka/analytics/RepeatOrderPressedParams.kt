/*
 * Writes the order id and source into the caller's map when invoked, keeping nulls as values.
 */
package ru.torletor.lentochka.analytics

class RepeatOrderPressedParams(
    private val orderId: String?,
    private val source: String?
) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(params: HashMap<String, Any?>) {
        params["order_id"] = orderId
        params["source"] = source
    }
}
