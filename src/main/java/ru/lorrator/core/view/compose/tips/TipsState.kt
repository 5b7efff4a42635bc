/*
 * Keeps which of two tip recipients are required (val) and which have been sent (var), and derives
 * the completion status from both.
 */
package ru.lorrator.core.view.compose.tips

data class TipsState(
    var isSendTipsToPicker: Boolean = false,
    var isSendTipsToCourier: Boolean = false,
    val needPicker: Boolean = false,
    val needCourier: Boolean = false
) {

    fun isSingleTips(): Boolean = !needPicker || !needCourier

    /**
     * If neither recipient is needed, this returns false, not true.
     */
    fun tipsSendComplete(): Boolean {
        return if (needPicker && needCourier) {
            isSendTipsToPicker && isSendTipsToCourier
        } else if (needPicker) {
            isSendTipsToPicker
        } else if (needCourier) {
            isSendTipsToCourier
        } else false
    }
}
