/*
 * Converts favorites operation results into ToggleFavorites effects for the goods details screen,
 * keeping the goods id and turning the operation type into an inFavorites flag.
 */
package com.torletor.platform.goods.details.middlewares.adapter

import com.torletor.platform.favorites.FavoritesResult
import com.torletor.platform.favorites.OperationType
import com.torletor.platform.favorites.middleware.FavoriteChangeListenerMiddleware
import com.torletor.platform.goods.details.GoodsDetailsEffect

internal class FavoriteChangeListenerMiddlewareAdapter : FavoriteChangeListenerMiddleware.Adapter<GoodsDetailsEffect>(
    mapResult = {
        when (it) {
            is FavoritesResult.Success -> GoodsDetailsEffect.ToggleFavorites.Success(
                goodsId = it.goodsId,
                inFavorites = (it.type == OperationType.ADD),
            )

            is FavoritesResult.Accepted -> GoodsDetailsEffect.ToggleFavorites.Accepted(
                goodsId = it.goodsId,
                inFavorites = (it.type == OperationType.ADD),
            )

            is FavoritesResult.Fail -> GoodsDetailsEffect.ToggleFavorites.Fail(
                goodsId = it.goodsId,
                inFavorites = (it.type != OperationType.ADD),
                error = it.error,
            )
        }
    }
)
