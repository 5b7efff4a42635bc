/*
 * Returns the store of the lazily resolved owner. The first invoke resolves it, and later calls
 * reuse that owner.
 */
package ru.torletor.for_customers.online_store.tab_surfing.profile.authorized_profile

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

public class OwnerStore(
    private val ownerLazy: Lazy<ViewModelStoreOwner>
): Function0<ViewModelStore> {
    public override operator fun invoke(): ViewModelStore {
        val owner = ownerLazy.value
        return owner.viewModelStore
    }
}
