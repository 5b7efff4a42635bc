/*
 * Exposes an owner-producing lambda as a function object, calling the lambda afresh on every
 * invoke.
 */
package ru.torletor.lentochka.presentation.mainpage

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
