/*
 * Builds the goods details cart listener adapter, which wraps each value it is handed in a
 * GoodsDetailsEffect.GoodsOperationResult.
 */
package com.torletor.platform.goods.details.middlewares.adapter

import com.torletor.platform.cart.middleware.CartListenerMiddleware
import com.torletor.platform.goods.details.GoodsDetailsEffect
import com.torletor.platform.goods.details.GoodsDetailsState

internal val cartListenerMiddlewareAdapter = CartListenerMiddleware.Adapter<GoodsDetailsEffect, GoodsDetailsState> {
    GoodsDetailsEffect.GoodsOperationResult(it)
}
