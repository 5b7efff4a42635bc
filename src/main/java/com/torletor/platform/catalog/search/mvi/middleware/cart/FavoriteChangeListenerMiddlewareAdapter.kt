/*
 * Wraps each favorites change result in a Favorites.OnResult effect so that the search screen's
 * MVI flow can handle it.
 */
package com.torletor.platform.catalog.search.mvi.middleware.cart

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.favorites.middleware.FavoriteChangeListenerMiddleware

internal class FavoriteChangeListenerMiddlewareAdapter : FavoriteChangeListenerMiddleware.Adapter<GoodsSearchEffect>(
    { GoodsSearchEffect.Favorites.OnResult(it) }
)
