/*
 * Generic form: each call returns the store of the owner T held by the Lazy.
 */
package ru.torletor.lentochka.presentation.goodslist.commonGood

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducerAlt<T : ViewModelStoreOwner>(private val ownerDelegate: Lazy<T>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
