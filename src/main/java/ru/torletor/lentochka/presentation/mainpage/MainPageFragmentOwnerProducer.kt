/*
 * Casts the producer's result to ViewModelStoreOwner; a null or non-owner result throws, so the
 * producer must return an owner.
 */
package ru.torletor.lentochka.presentation.mainpage

import androidx.lifecycle.ViewModelStoreOwner

class MainPageFragmentOwnerProducer(
    private val ownerProducer: () -> Any?
) : Function0<ViewModelStoreOwner> {
    override operator fun invoke(): ViewModelStoreOwner {
        return ownerProducer() as ViewModelStoreOwner
    }
}
