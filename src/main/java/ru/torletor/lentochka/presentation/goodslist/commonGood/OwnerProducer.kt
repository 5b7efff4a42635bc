/*
 * Each call runs the wrapped producer again and returns its owner as T.
 */
package ru.torletor.lentochka.presentation.goodslist.commonGood

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProducer<T : ViewModelStoreOwner>(
    private val ownerProducer: () -> T
) : () -> ViewModelStoreOwner {
    override fun invoke(): T {
        return ownerProducer()
    }
}
