package com.torletor.uikit.extensions

import android.view.HapticFeedbackConstants
import android.view.View

/** A short vibration confirming a tap, as system buttons give it. */
fun View.performHaptic() {
    performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
}

@JvmName("performHapticOf")
fun performHaptic(view: View) = view.performHaptic()
