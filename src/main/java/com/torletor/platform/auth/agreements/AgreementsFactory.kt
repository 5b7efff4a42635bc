/*
 * Gives the lifecycle provider a view model taken from a component built with the title and URL.
 */
package com.torletor.platform.auth.agreements

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class AgreementsFactory(
    private val factory: AgreementsComponent.Factory,
    private val title: String,
    private val url: String
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not consulted; the unchecked cast returns the component's view model for
        // any requested class.
        return factory.create(title, url).viewModel as T
    }
}
