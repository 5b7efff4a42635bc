/*
 * Each call reruns the wrapped producer, returning its owner typed as T.
 */
package ru.torletor.lentochka.presentation.goodslist.commonGood

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProducerAlt<T : ViewModelStoreOwner>(
    private val ownerProducer: () -> T
) : () -> T {
    override fun invoke(): T {
        return ownerProducer()
    }
}
