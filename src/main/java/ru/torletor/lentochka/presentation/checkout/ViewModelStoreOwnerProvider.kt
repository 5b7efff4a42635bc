/*
 * Casts whatever the producer returns to a store owner; any other object throws a
 * ClassCastException.
 */
package ru.torletor.lentochka.presentation.checkout

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(private val ownerProducer: () -> Any) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}
