/*
 * Builds the SMS screen's ViewModel through the component factory, passing in the entered phone
 * and the timeout.
 */
package com.torletor.platform.auth.sms

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class EnterSmsFactory(
    private val factory: EnterSmsComponent.Factory,
    private val enteredPhone: String,
    private val timeoutSeconds: Long
) : ViewModelProvider.Factory {

    /**
     * modelClass is ignored, so any requested T receives the component's viewModel through an
     * unchecked cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return factory.create(enteredPhone, timeoutSeconds).viewModel as T
    }
}
