package ru.lorrator.core.dialog

/**
 * Receives the reason the user picked for closing a banner.
 */
interface BannerCloseReasonDialogListener {
    fun onUsedClick()
    fun onNotInterestedClick()
    fun onObsessiveClick()
}
