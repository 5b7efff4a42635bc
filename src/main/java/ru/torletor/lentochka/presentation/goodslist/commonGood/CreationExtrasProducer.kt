/*
 * Supplies CreationExtras for view model creation as a no-argument function.
 */
package ru.torletor.lentochka.presentation.goodslist.commonGood

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Uses the given producer if there is one. Only otherwise does it resolve the lazy owner
        // and take its default extras. If the owner has no defaults, it returns
        // CreationExtras.Empty.
        return extrasProducer?.invoke() ?: ownerDelegate.value.let {
            val hasDefaultViewModelProviderFactory = it as? HasDefaultViewModelProviderFactory
            hasDefaultViewModelProviderFactory?.defaultViewModelCreationExtras
        } ?: CreationExtras.Empty
    }
}
