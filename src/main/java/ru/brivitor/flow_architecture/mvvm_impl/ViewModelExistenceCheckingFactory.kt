/*
 * Throws on every create call, so a provider lookup succeeds only if the view model already
 * exists.
 */
package ru.brivitor.flow_architecture.mvvm_impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelExistenceCheckingFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        throw UnsupportedOperationException("ViewModel doesn't exist.")
}
