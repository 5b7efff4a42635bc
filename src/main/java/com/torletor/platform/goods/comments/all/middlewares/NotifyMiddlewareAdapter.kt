/*
 * Connects the comments-list screen to the shared notify middleware through constructor lambdas.
 * In order, they match a CartItemNotify effect carrying a Start notify effect, take the goods id
 * from state.goods, read that item's goodsNotify flag from localGoods, wait for a known
 * authorization state, and wrap a result back into CartItemNotify. The two overridden hooks open
 * phone login and log subscribe analytics.
 */
package com.torletor.platform.goods.comments.all.middlewares

import com.torletor.platform.auth.phone.EnterPhoneSource
import com.torletor.platform.cart.effect.GoodsItemNotifyEffect
import com.torletor.platform.cart.middleware.NotifyMiddleware
import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods.analytics.GoodsAnalytics
import com.torletor.platform.goods.comments.all.CommentsAllEffect
import com.torletor.platform.goods.comments.all.CommentsAllState
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first

internal class NotifyMiddlewareAdapter(
    val goodsAnalytics: GoodsAnalytics,
    val router: Router,
) : NotifyMiddleware.Adapter<CommentsAllEffect, CommentsAllState>(
    {
        it is CommentsAllEffect.CartItemNotify &&
            it.notifyEffect is GoodsItemNotifyEffect.Start
    },
    { state, _ -> state.goods.id },
    { state, goodsId ->
        requireNotNull(state.localGoods[goodsId]) { "There are no good counts with id = $goodsId" }.goodsNotify
    },
    // Waits until the authorization state is known, then reports whether the user is authorized
    { state -> state.filter { it.isAuthorized != null }.first().isAuthorized == true },
    { CommentsAllEffect.CartItemNotify(it) },
) {

    override fun navigateToAuthEnterPhone() {
        router.navigate(GoodsNavigationCommand.OpenAuthEnterPhone(EnterPhoneSource.SUBSCRIBE))
    }

    override fun logNotify(goodsId: String, unsubscribe: Boolean) {
        // When unsubscribe is true the unsubscribe event is logged, and when it is false the
        // subscribe event is logged, both under goodsId.
        if (unsubscribe) {
            goodsAnalytics.productPageUnsubscribe(goodsId)
        } else {
            goodsAnalytics.productPageSubscribe(goodsId)
        }
    }
}
