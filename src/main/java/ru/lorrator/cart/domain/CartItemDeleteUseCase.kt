/*
 * Sends a cart item deletion to the backend and maps the returned CartList into a result. No error
 * gives Success after ICartUtils.onCartItemDelete is told of the new cart, and any error gives
 * Error.
 */
package ru.lorrator.cart.domain

import ru.lorrator.cart_api.ICartUtils
import ru.lorrator.core.domain.UseCaseResult
import ru.lorrator.core.domain.UseCaseWithParam
import ru.lorrator.core.features.FeatureProvider
import ru.lorrator.entity.pojo.CartList
import ru.lorrator.entity.pojo.request.ModifyCartItemReturn
import ru.lorrator.network.backend.BackendApi

class CartItemDeleteUseCase(private val api: BackendApi, private val cartUtils: ICartUtils) :
    UseCaseWithParam<CartItemDeleteParam, CartList> {
    override suspend fun execute(param: CartItemDeleteParam): UseCaseResult<CartList> {
        // goodsRecommendationList is true only when needCarousels is set and the
        // expAdvertisingCarousel flag is enabled; cartNotices and forceFillDelivery pass through
        // as given.
        val cartReturn = ModifyCartItemReturn(
            goodsRecommendationList = param.needCarousels && FeatureProvider.expAdvertisingCarousel.value.isEnabled,
            goodsForgottenList = param.needCarousels,
            cartNotices = param.cartNotices,
            forceFillDelivery = param.forceFillDelivery,
        )
        val result = api.cartItemDelete(param.goodItemId, itemModifyReturnRequest = cartReturn)
        return when (val error = result.error) {
            null -> UseCaseResult.Success(result).also {
                cartUtils.onCartItemDelete(result)
            }
            else -> UseCaseResult.Error(error)
        }
    }
}
