/*
 * Turns the popup's two flags into "yes" or "no" strings and stores them in the event map.
 */
package ru.torletor.lentochka.analytics

class AddNewCardPopupEventParams(
    val didConfirm: Boolean,
    val didHide: Boolean
) : (HashMap<String, Any?>) -> Unit {

    override fun invoke(logEvent: HashMap<String, Any?>) {
        // For example, didConfirm false gives "no".
        logEvent["type_answer"] = if (didConfirm) "yes" else "no"
        logEvent["check_mark_don't_show_pop-up"] = if (didHide) "yes" else "no"
    }
}
