/*
 * Generic form of the CreationExtras supplier, where the lazy owner is typed as T.
 */
package ru.torletor.lentochka.presentation.goodslist.commonGood

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProducerAlt<T: ViewModelStoreOwner>(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<T>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The explicit producer wins. Without it, the owner's default extras are used if it offers
        // them, else CreationExtras.Empty.
        return extrasProducer?.invoke() ?: ownerDelegate.value.let {
            val hasDefaultViewModelProviderFactory = it as? HasDefaultViewModelProviderFactory
            hasDefaultViewModelProviderFactory?.defaultViewModelCreationExtras
        } ?: CreationExtras.Empty
    }
}
