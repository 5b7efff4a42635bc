/*
 * Supplies CreationExtras for a view model lookup. Extras from the given producer win when it
 * returns non-null. Otherwise the lazily resolved owner's default extras are used, or
 * CreationExtras.Empty when the owner has no default factory.
 */
package ru.torletor.lentochka.presentation.mainpage

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val extras = extrasProducer?.invoke()
        if (extras != null) return extras

        // The owner Lazy is forced only on this fallback path, not when the producer supplies
        // extras.
        val owner = ownerDelegate.value
        return when (owner) {
            is HasDefaultViewModelProviderFactory -> owner.defaultViewModelCreationExtras
            else -> CreationExtras.Empty
        }
    }
}
