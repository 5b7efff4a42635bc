package ru.torletor.core.repository

import com.torletor.platform.cart.OnesAddedToCartRepository

class OnesAddedToCartRepositoryImpl : OnesAddedToCartRepository {
    private var addedInEditOrderMode = false

    override fun isAddedInEditOrderMode(): Boolean = addedInEditOrderMode

    override fun setAddedInEditOrderMode(addedInEditOrderMode: Boolean) {
        this.addedInEditOrderMode = addedInEditOrderMode
    }
}
