/*
 * Function object that passes each call to the wrapped owner producer and returns whatever owner
 * that producer gives.
 */
package ru.torletor.lentochka.presentation.goodslist.goods

import androidx.lifecycle.ViewModelStoreOwner

class PrimaryOwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke()
    }
}
