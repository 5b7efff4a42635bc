/*
 * Adds a goods item to the cart by passing it, with three cart flags, to the cart-modify use case
 * and returning that use case's result as is.
 */
package ru.torletor.lentochka.fragment

import ru.lorrator.cart.domain.CartItemModifyParam
import ru.lorrator.cart.domain.CartItemModifyUseCase
import ru.lorrator.core.base.Over18Confirmation
import ru.lorrator.core.domain.UseCaseResult
import ru.lorrator.entity.pojo.CartList
import ru.lorrator.entity.pojo.GoodsItem

class Over18ConfirmationImpl(private val cartItemModifyUseCase: CartItemModifyUseCase) :
    Over18Confirmation {

    /**
     * The arguments are positional: item id, in-cart count and chipsPerItem come first, then the
     * extra-cart, bonus-cheque and one-step-checkout flags.
     */
    override suspend fun addToCard(
        item: GoodsItem, isHasExtraCart: Boolean, isHasBonusChequeCart: Boolean,
        isOneStepCheckout: Boolean
    ): UseCaseResult<CartList> = cartItemModifyUseCase.execute(
        CartItemModifyParam(
            item.Id,
            item.InCartCount,
            item.chipsPerItem,
            isHasExtraCart,
            isHasBonusChequeCart,
            isOneStepCheckout,
        )
    )
}
