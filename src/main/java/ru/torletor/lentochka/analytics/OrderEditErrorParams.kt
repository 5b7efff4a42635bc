/*
 * Puts the error text under "error_message" in the caller's map when invoked, null included.
 */
package ru.torletor.lentochka.analytics

class OrderEditErrorParams(
    private val error: String?
) : (HashMap<String, Any?>) -> Unit{

    override fun invoke(params: HashMap<String, Any?>) {
        params["error_message"] = error
    }
}
