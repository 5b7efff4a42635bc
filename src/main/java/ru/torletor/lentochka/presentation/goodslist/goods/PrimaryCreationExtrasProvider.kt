/*
 * Supplies CreationExtras for creating a view model. An explicit producer takes priority.
 * Otherwise it uses the lazily resolved owner's default extras when the owner provides them, and
 * CreationExtras.Empty when it does not.
 */
package ru.torletor.lentochka.presentation.goodslist.goods

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class PrimaryCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The producer's result is non-null, so the fallback runs only when extrasProducer itself
        // is null, and only then is the lazy owner resolved.
        return extrasProducer?.invoke()
            ?: ownerDelegate.value.let { owner ->
                if (owner is HasDefaultViewModelProviderFactory) {
                    owner.defaultViewModelCreationExtras
                } else {
                    CreationExtras.Empty
                }
            }
    }
}
