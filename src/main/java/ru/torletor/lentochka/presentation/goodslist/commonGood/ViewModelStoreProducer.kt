/*
 * Each call returns the view model store of the owner held by the Lazy, resolving it first.
 */
package ru.torletor.lentochka.presentation.goodslist.commonGood

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
