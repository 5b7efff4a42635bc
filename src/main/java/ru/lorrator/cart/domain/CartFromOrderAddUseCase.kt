/*
 * Calls the backend's cartFromOrderAdd for an order and wraps the reply. A CartList with no error
 * becomes Success and is also handed to ICartUtils.onCartFromOrderAddComplete, while one carrying
 * an error becomes Error with that error.
 */
package ru.lorrator.cart.domain

import ru.lorrator.cart_api.ICartUtils
import ru.lorrator.core.domain.UseCaseResult
import ru.lorrator.core.domain.UseCaseWithParam
import ru.lorrator.core.features.FeatureProvider
import ru.lorrator.entity.pojo.CartList
import ru.lorrator.entity.pojo.request.ModifyCartItemReturn
import ru.lorrator.network.backend.BackendApi

class CartFromOrderAddUseCase(private val api: BackendApi, private val cartUtils: ICartUtils) :
    UseCaseWithParam<CartFromOrderAddParam, CartList> {
    override suspend fun execute(param: CartFromOrderAddParam): UseCaseResult<CartList> {
        // Recommendations need both needCarousels and the enabled expAdvertisingCarousel flag;
        // with needCarousels true and the flag off, only the forgotten list is requested.
        val cartReturn = ModifyCartItemReturn(
            goodsRecommendationList = param.needCarousels && FeatureProvider.expAdvertisingCarousel.value.isEnabled,
            goodsForgottenList = param.needCarousels
        )
        val result = api.cartFromOrderAdd(param.orderId, param.forUpdate, itemModifyRequest = cartReturn)
        return when (val error = result.error) {
            null -> UseCaseResult.Success(result).also {
                cartUtils.onCartFromOrderAddComplete(result)
            }
            else -> UseCaseResult.Error(error)
        }
    }
}
