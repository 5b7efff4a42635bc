/*
 * Supplies creation extras for a ViewModel held by a lazily produced owner: an explicit producer's
 * non-null result wins, then the owner's default extras, then CreationExtras.Empty.
 */
package ru.torletor.lentochka.presentation.mainpage

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class MainPageFragmentOwnerCreationExtras(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    override operator fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: run {
            // Reading value initializes the lazy owner, so that only happens when no explicit
            // extras were supplied.
            val owner = ownerDelegate.value
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        }
    }
}
