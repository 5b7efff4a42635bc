/*
 * Records the popup answer under "answer" in the caller's map when invoked.
 */
package ru.torletor.lentochka.analytics

class PopupCancelOrderParams(
    private val answer: String?
) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(params: HashMap<String, Any?>) {
        params["answer"] = answer
    }
}
