/*
 * Loads the cart on each call. It builds a request from the parameter, fetches the cart through
 * the repository, and turns the reply into Success or Error.
 */
package ru.lorrator.cart.domain

import ru.lorrator.cart.data.CartRepository
import ru.lorrator.cart_api.ICartUtils
import ru.lorrator.core.domain.UseCaseResult
import ru.lorrator.core.domain.UseCaseResult.Error
import ru.lorrator.core.domain.UseCaseResult.Success
import ru.lorrator.core.domain.UseCaseWithParam
import ru.lorrator.core.features.FeatureProvider
import ru.lorrator.entity.pojo.CartList
import ru.lorrator.entity.pojo.GoodsItem
import ru.lorrator.entity.pojo.request.CartReturn

class GetCartUseCase(
    private val cartRepository: CartRepository,
    private val cartUtils: ICartUtils,
) : UseCaseWithParam<GetCartParam, CartList> {

    private val presentGoodId = cartUtils.presentGoods.map { it.Id }

    override suspend fun execute(param: GetCartParam): UseCaseResult<CartList> {
        // The recommendation list needs both the carousel flag and the advertising experiment to
        // be enabled, while the forgotten-goods list needs only the carousel flag. With
        // needCarousels false, neither list is requested.
        val cartReturn = CartReturn(
            goodsRecommendationList = param.needCarousels &&
                FeatureProvider.expAdvertisingCarousel.value.isEnabled,
            goodsForgottenList = param.needCarousels,
            forceFillDelivery = param.forceFillDelivery
        )
        val cartList = cartRepository.cart(cartReturn)
        // The cart handler is notified only when the reply has no error, so a failed load leaves
        // its state unchanged.
        return if (cartList.error == null) {
            cartUtils.onCartLookupLoaded(cartList)
            Success(cartList)
        } else {
            Error(cartList.error!!)
        }
    }
}
