/*
 * Adapts the generic notify middleware to the goods details screen by handing its base adapter
 * lambdas and overriding two hooks. The lambdas accept only CartItemNotify effects wrapping a
 * Start notify effect, read the goods id from that effect, and look up that goods entry's
 * goodsNotify in state.localGoods. The hooks open phone entry for sign-in and log subscribe
 * analytics.
 */
package com.torletor.platform.goods.details.middlewares.adapter

import com.torletor.platform.auth.phone.EnterPhoneSource
import com.torletor.platform.cart.effect.GoodsItemNotifyEffect
import com.torletor.platform.cart.middleware.NotifyMiddleware
import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods.analytics.GoodsAnalytics
import com.torletor.platform.goods.details.GoodsDetailsEffect
import com.torletor.platform.goods.details.GoodsDetailsState
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first

class NotifyMiddlewareAdapter(
    private val goodsAnalytics: GoodsAnalytics,
    private val router: Router,
) : NotifyMiddleware.Adapter<GoodsDetailsEffect, GoodsDetailsState>(
    { effect ->
        effect is GoodsDetailsEffect.CartItemNotify && effect.notifyEffect is GoodsItemNotifyEffect.Start
    },
    { _, effect -> (effect as GoodsDetailsEffect.CartItemNotify).notifyEffect.goodsId },
    { state, goodsId ->
        requireNotNull(state.localGoods[goodsId]) { "There are no good counts with id = $goodsId" }.goodsNotify
    },
    // Waits until the authorization state is known, then reports whether the user is authorized
    { stateFlow -> stateFlow.filter { it.isAuthorized != null }.first().isAuthorized == true },
    GoodsDetailsEffect::CartItemNotify,
) {
    override fun navigateToAuthEnterPhone() {
        router.navigate(GoodsNavigationCommand.OpenAuthEnterPhone(EnterPhoneSource.SUBSCRIBE))
    }

    // An already subscribed item logs an unsubscribe, e.g. true for id "42" calls
    // productPageUnsubscribe("42").
    override fun logNotify(goodsId: String, isAlreadySubscribed: Boolean) =
        when (isAlreadySubscribed) {
            true  -> goodsAnalytics.productPageUnsubscribe(goodsId)
            false -> goodsAnalytics.productPageSubscribe(goodsId)
        }
}
