/*
 * Plugs favorites change handling into the goods listing by wrapping each favorite change result
 * in a Favorites.OnResult listing effect.
 */
package com.torletor.platform.catalog.listing.mvi.middleware.cart

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.favorites.middleware.FavoriteChangeListenerMiddleware

internal class FavoriteChangeListenerMiddlewareAdapter :
    FavoriteChangeListenerMiddleware.Adapter<GoodsListingEffect>(
        mapResult = { result ->
            GoodsListingEffect.Favorites.OnResult(result)
        }
    )
