/*
 * Sends an item's new quantity and chipsPerItem to the backend's cartItemModify and turns the
 * CartList reply into a result. A null error gives Success, after ICartUtils.onCartItemModified
 * sees the cart; otherwise the result is Error carrying that error.
 */
package ru.lorrator.cart.domain

import ru.lorrator.cart_api.ICartUtils
import ru.lorrator.core.domain.UseCaseResult
import ru.lorrator.core.domain.UseCaseWithParam
import ru.lorrator.core.features.FeatureProvider
import ru.lorrator.entity.pojo.CartList
import ru.lorrator.entity.pojo.request.ModifyCartItemReturn
import ru.lorrator.network.backend.BackendApi

class CartItemModifyUseCase(private val api: BackendApi, private val cartUtils: ICartUtils) :
    UseCaseWithParam<CartItemModifyParam, CartList> {
    override suspend fun execute(param: CartItemModifyParam): UseCaseResult<CartList> {
        // With needCarousels true and the advertising flag enabled, both recommendations and
        // forgotten goods are requested; with needCarousels false, neither is requested, whatever
        // the feature flag says.
        val cartReturn = ModifyCartItemReturn(
            goodsRecommendationList = param.needCarousels && FeatureProvider.expAdvertisingCarousel.value.isEnabled,
            goodsForgottenList = param.needCarousels,
            cartNotices = param.cartNotices,
            forceFillDelivery = param.forceFillDelivery,
        )
        val result = api.cartItemModify(param.goodItemId, param.quantity, param.chipsPerItem, itemModifyReturnRequest = cartReturn)
        return when (val error = result.error) {
            null -> UseCaseResult.Success(result).also {
                cartUtils.onCartItemModified(result)
            }
            else -> UseCaseResult.Error(error)
        }
    }
}
