/*
 * Adapts the shared cart notify middleware to goods search by supplying lambdas that pick out
 * notify-start effects, read each product's notify state and wrap results back into search
 * effects.
 */
package com.torletor.platform.catalog.search.mvi.middleware.cart

import com.torletor.platform.auth.phone.EnterPhoneSource
import com.torletor.platform.cart.effect.GoodsItemNotifyEffect
import com.torletor.platform.cart.middleware.NotifyMiddleware
import com.torletor.platform.catalog.CatalogNavigationCommand
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first

/**
 * Only CartItemNotify effects carrying Start pass the filter; a goodsId absent from localGoods
 * makes requireNotNull throw; the auth check suspends until a state has non-null isAuthorized and
 * treats only true as signed in.
 */
class NotifyMiddlewareAdapter(
    private val router: Router
) : NotifyMiddleware.Adapter<GoodsSearchEffect, GoodsSearchState>(
    { it is GoodsSearchEffect.CartItemNotify && it.notifyEffect is GoodsItemNotifyEffect.Start },
    { _, effect -> (effect as GoodsSearchEffect.CartItemNotify).notifyEffect.goodsId },
    { state, goodsId ->
        requireNotNull(state.goodsItemsState.localGoods[goodsId]) { "There are no good counts with id = $goodsId" }.goodsNotify
    },
    { states ->
        states
            .filter { it.isAuthorized != null }
            .first()
            .isAuthorized == true
    },
    { GoodsSearchEffect.CartItemNotify(it) }
) {

    // No logging happens for goods search.
    override fun logNotify(goodsId: String, notify: Boolean) {}

    // Phone entry opens with the SUBSCRIBE source.
    override fun navigateToAuthEnterPhone() {
        router.navigate(CatalogNavigationCommand.OpenAuthEnterPhone(EnterPhoneSource.SUBSCRIBE))
    }
}
