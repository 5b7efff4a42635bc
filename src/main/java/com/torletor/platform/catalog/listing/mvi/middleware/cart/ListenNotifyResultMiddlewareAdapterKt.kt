/*
 * Maps each cart notification result from the listen-notify middleware into a CartItemNotify
 * effect of the goods listing.
 */
package com.torletor.platform.catalog.listing.mvi.middleware.cart

import com.torletor.platform.cart.middleware.ListenNotifyResultMiddleware
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect

internal val listenNotifyResultMiddlewareAdapter =
    ListenNotifyResultMiddleware.Adapter<GoodsListingEffect>(
        mapNotifyEffect = { result ->
            GoodsListingEffect.CartItemNotify(result)
        }
    )
