/*
 * Builds the search screen's cart-listener adapter, which wraps each cart operation result in a
 * GoodsOperationResult effect for the search MVI flow.
 */
package com.torletor.platform.catalog.search.mvi.middleware.cart

import com.torletor.platform.cart.middleware.CartListenerMiddleware
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState

internal val cartListenerMiddlewareAdapter =
    CartListenerMiddleware.Adapter<GoodsSearchEffect, GoodsSearchState> { result ->
        GoodsSearchEffect.GoodsOperationResult(result)
    }
