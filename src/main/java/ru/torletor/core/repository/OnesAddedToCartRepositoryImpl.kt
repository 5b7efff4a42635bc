package ru.torletor.core.repository

import com.torletor.platform.cart.OnesAddedToCartRepository

/**
 * Remembers whether goods were added to the cart while an order was being edited; false until set.
 */
class OnesAddedToCartRepositoryImpl : OnesAddedToCartRepository {

    @Volatile
    private var addedInEditOrderMode = false

    override fun isAddedInEditOrderMode(): Boolean = addedInEditOrderMode

    override fun setAddedInEditOrderMode(addedInEditOrderMode: Boolean) {
        this.addedInEditOrderMode = addedInEditOrderMode
    }
}
