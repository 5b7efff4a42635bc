/*
 * Records which optional address details were supplied (private flag, entrance, floor and courier
 * comment) as four booleans in the event map when invoked.
 */
package ru.torletor.lentochka.analytics

class ConfirmAddressPressedEvent(
    private val isPrivate: Boolean,
    private val isEntranceAdded: Boolean,
    private val isFloorAdded: Boolean,
    private val isCourierCommentAdded: Boolean
) : (HashMap<String, Any?>) -> Unit {

    override fun invoke(logEvent: HashMap<String, Any?>) {
        logEvent["private"] = isPrivate
        logEvent["entrance"] = isEntranceAdded
        logEvent["floor"] = isFloorAdded
        logEvent["courier_comment"] = isCourierCommentAdded
    }
}
