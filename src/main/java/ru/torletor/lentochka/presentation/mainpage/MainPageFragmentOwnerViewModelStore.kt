/*
 * Returns the lazily produced owner's ViewModelStore, initializing the owner on first call, so the
 * ViewModel is kept as long as that owner's store.
 */
package ru.torletor.lentochka.presentation.mainpage

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class MainPageFragmentOwnerViewModelStore(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
    override operator fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
