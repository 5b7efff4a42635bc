/*
 * Binds the cart notify-result middleware to this screen, wrapping each result in a CartItemNotify
 * effect.
 */
package com.torletor.platform.goods.comments.all.middlewares

import com.torletor.platform.cart.middleware.ListenNotifyResultMiddleware
import com.torletor.platform.goods.comments.all.CommentsAllEffect

internal val listenNotifyResultMiddlewareAdapter: ListenNotifyResultMiddleware.Adapter<CommentsAllEffect> =
    ListenNotifyResultMiddleware.Adapter(CommentsAllEffect::CartItemNotify)
