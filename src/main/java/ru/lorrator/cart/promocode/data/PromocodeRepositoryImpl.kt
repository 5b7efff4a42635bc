/*
 * Repository that passes promocode apply and clear calls straight to the backend API and, on a
 * cart lookup, hands the fetched cart list to the cart utilities before returning it.
 */
package ru.lorrator.cart.promocode.data

import ru.lorrator.cart_api.ICartUtils
import ru.lorrator.entity.pojo.CartList
import ru.lorrator.entity.pojo.Utkoresponse
import ru.lorrator.network.backend.BackendApi

class PromocodeRepositoryImpl(private val api: BackendApi, private val cartUtils: ICartUtils): PromocodeRepository{
    override suspend fun applyPromocode(code: String): Utkoresponse.BaseBody {
        return api.applyPromocode(code)
    }

    override suspend fun clearPromocode(): Utkoresponse.BaseBody {
        return api.clearPromocode()
    }

    override suspend fun cartLookup(): CartList {
        val cartLookup = api.cartLookup()

        // The cart utilities are notified before the result is returned, so every lookup made
        // through this repository also reaches them.
        cartUtils.onCartLookupLoaded(cartLookup)

        return cartLookup
    }
}
