/*
 * Picks creation extras in order: a non-null producer result first, else the owner's default
 * extras if it has a default factory, else CreationExtras.Empty.
 */
package ru.torletor.for_customers.online_store.tab_surfing.profile.authorized_profile

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

public class OwnerExtras(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
): Function0<CreationExtras> {
    public override operator fun invoke(): CreationExtras {
        // ownerLazy is read only after the producer yields null, so a producer result leaves the
        // owner unresolved.
        val extras = extrasProducer?.invoke()
        if (extras != null) {
            return extras
        }
        val owner = ownerLazy.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
