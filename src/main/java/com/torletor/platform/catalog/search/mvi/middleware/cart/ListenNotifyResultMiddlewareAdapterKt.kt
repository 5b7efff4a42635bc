/*
 * Builds the cart notify-result middleware adapter for search, passing the
 * GoodsSearchEffect.CartItemNotify constructor reference as its only argument.
 */
@file:JvmName("ListenNotifyResultMiddlewareAdapterKt")

package com.torletor.platform.catalog.search.mvi.middleware.cart

import com.torletor.platform.cart.middleware.ListenNotifyResultMiddleware
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect

val listenNotifyResultMiddlewareAdapter: ListenNotifyResultMiddleware.Adapter<GoodsSearchEffect> =
    ListenNotifyResultMiddleware.Adapter(GoodsSearchEffect::CartItemNotify)
