/*
 * Builds the cart-listener middleware adapter for the goods listing, wrapping each goods operation
 * result in a GoodsListingEffect.GoodsOperationResult effect.
 */
package com.torletor.platform.catalog.listing.mvi.middleware.cart

import com.torletor.platform.cart.middleware.CartListenerMiddleware
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState

internal val cartListenerMiddlewareAdapter = CartListenerMiddleware.Adapter<GoodsListingEffect, GoodsListingState>(
    goodsOperationResultEffect = { GoodsListingEffect.GoodsOperationResult(it) }
)
