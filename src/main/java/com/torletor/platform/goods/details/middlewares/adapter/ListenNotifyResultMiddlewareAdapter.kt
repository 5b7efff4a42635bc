/*
 * Wraps each cart notification result in a CartItemNotify effect so the goods-details screen
 * handles it like its own effects.
 */
package com.torletor.platform.goods.details.middlewares.adapter

import com.torletor.platform.cart.middleware.ListenNotifyResultMiddleware
import com.torletor.platform.goods.details.GoodsDetailsEffect

val listenNotifyResultMiddlewareAdapter = ListenNotifyResultMiddleware.Adapter<GoodsDetailsEffect> {
    GoodsDetailsEffect.CartItemNotify(it)
}
