/*
 * Unwraps a cart response into a CartList, and a missing body leaves every copied field null.
 */
package ru.lorrator.network.backend.entity_mapper

import ru.lorrator.entity.pojo.CartList
import ru.lorrator.entity.pojo.Utkoresponse

internal fun Utkoresponse<CartList>.map(): CartList {
    // Errors from the body take priority, and the wrapper's own errors are used when those are
    // null.
    return CartList(
        cartList = body?.cartList,
        totalCost = body?.totalCost,
        goodsRecommendationList = body?.goodsRecommendationList,
        goodsForgottenList = body?.goodsForgottenList,
        goodsItemList = body?.goodsItemList,
        cartItemList = body?.cartItemList,
        errors = body?.errors ?: this.errors
    )
}
