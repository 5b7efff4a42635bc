/*
 * Wraps a producer lambda as a named Function0. Each invoke calls the lambda again, and the owner
 * is not cached.
 */
package ru.torletor.for_customers.online_store.tab_surfing.profile.authorized_profile

import androidx.lifecycle.ViewModelStoreOwner

public class OwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
): Function0<ViewModelStoreOwner> {
    public override operator fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
