/*
 * Returns the ViewModelStore of the lazily resolved owner. The first call triggers resolution, and
 * later calls read the store of that same owner.
 */
package ru.torletor.lentochka.presentation.goodslist.goods

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class PrimaryViewModelStoreProvider(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
