/*
 * Converts each cart result that CartListenerMiddleware passes to this adapter into a
 * CommentsAllEffect.GoodsOperationResult for the comments screen.
 */
package com.torletor.platform.goods.comments.all.middlewares

import com.torletor.platform.cart.middleware.CartListenerMiddleware
import com.torletor.platform.goods.comments.all.CommentsAllEffect
import com.torletor.platform.goods.comments.all.CommentsAllState

/**
 * The adapter filters nothing and wraps the result unchanged, so every result it receives becomes
 * exactly one effect.
 */
val cartListenerMiddlewareAdapter: CartListenerMiddleware.Adapter<CommentsAllEffect, CommentsAllState> =
    CartListenerMiddleware.Adapter { result ->
        CommentsAllEffect.GoodsOperationResult(result)
    }
