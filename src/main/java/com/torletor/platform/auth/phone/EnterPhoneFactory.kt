/*
 * Gives ViewModelProvider the phone screen's view model, built by a new component.
 */
package com.torletor.platform.auth.phone

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class EnterPhoneFactory(
    private val factory: EnterPhoneComponent.Factory
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is never checked.
        return factory.create().viewModel as T
    }
}
