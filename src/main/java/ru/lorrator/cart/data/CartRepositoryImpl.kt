/*
 * Fetches a cart by wrapping the given CartReturn in a CartLookup and returning the backend API's
 * CartList unchanged.
 */
package ru.lorrator.cart.data

import ru.lorrator.entity.pojo.CartList
import ru.lorrator.entity.pojo.request.CartLookup
import ru.lorrator.entity.pojo.request.CartReturn
import ru.lorrator.network.backend.BackendApi

class CartRepositoryImpl(private val api: BackendApi) : CartRepository {
    override suspend fun cart(cartReturn: CartReturn): CartList {
        return api.cartLookup(CartLookup(cartReturn))
    }
}
