/*
 * Returns the view model store of the owner held by the Lazy, which resolves on the first invoke
 * and is reused afterwards.
 */
package ru.torletor.lentochka.presentation.mainpage

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
