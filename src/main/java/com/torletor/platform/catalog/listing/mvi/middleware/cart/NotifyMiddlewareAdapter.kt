/*
 * Adapts the generic notify middleware to the goods listing by passing lambdas that accept only
 * CartItemNotify effects wrapping a Start, take that goods id, read its notify flag from local
 * goods, await a known authorization value, and rewrap results as CartItemNotify.
 */
package com.torletor.platform.catalog.listing.mvi.middleware.cart

import com.torletor.platform.auth.phone.EnterPhoneSource
import com.torletor.platform.cart.effect.GoodsItemNotifyEffect
import com.torletor.platform.cart.middleware.NotifyMiddleware
import com.torletor.platform.catalog.CatalogNavigationCommand
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first

/**
 * The state lambda uses requireNotNull, so a goods id missing from localGoods throws
 * IllegalArgumentException instead of being skipped.
 */
internal class NotifyMiddlewareAdapter(
    private val router: Router
) : NotifyMiddleware.Adapter<GoodsListingEffect, GoodsListingState>(
    {
        (it is GoodsListingEffect.CartItemNotify) && (it.notifyEffect is GoodsItemNotifyEffect.Start)
    },
    { _, effect ->
        (effect as GoodsListingEffect.CartItemNotify).notifyEffect.goodsId
    },
    { state, goodsId ->
        requireNotNull(state.goodsItemsState.localGoods[goodsId]) {
            "There are no good counts with id = $goodsId"
        }.goodsNotify
    },
    {
        // Suspends until isAuthorized is non-null, so an unknown status is waited out; only true
        // counts as authorized.
        it.filter { it.isAuthorized != null }.first().isAuthorized == true
    },
    GoodsListingEffect::CartItemNotify
) {
    override fun navigateToAuthEnterPhone() {
        router.navigate(
            CatalogNavigationCommand.OpenAuthEnterPhone(EnterPhoneSource.SUBSCRIBE)
        )
    }

    override fun logNotify(goodsId: String, notify: Boolean) {
    }
}
