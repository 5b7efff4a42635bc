/*
 * Sends a product page view event to analytics each time a ScreenShown effect arrives, using only
 * the arguments passed at construction. It emits no effects and never reads states, so it acts
 * purely as a side effect.
 */
package com.torletor.platform.goods.details.middlewares

import com.torletor.platform.goods.GoodsDetailsArguments
import com.torletor.platform.goods.analytics.GoodsAnalytics
import com.torletor.platform.goods.details.GoodsDetailsEffect
import com.torletor.platform.goods.details.GoodsDetailsState
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest

class ShowScreenAnalyticsMiddleware(
    val arguments: GoodsDetailsArguments,
    val goodsAnalytics: GoodsAnalytics
) : (Flow<GoodsDetailsEffect>, Flow<GoodsDetailsState>) -> Flow<GoodsDetailsEffect> {

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(
        effects: Flow<GoodsDetailsEffect>,
        states: Flow<GoodsDetailsState>
    ): Flow<GoodsDetailsEffect> =
        effects.filterIsInstance<GoodsDetailsEffect.ScreenShown>().flatMapLatest {
            // The report runs when the lambda is invoked, before the inner flow is returned, so
            // each ScreenShown is reported even if flatMapLatest soon switches to a newer one.
            goodsAnalytics.viewProductPage(
                arguments.goodsId,
                arguments.category,
                arguments.subcategory,
                arguments.productPageSource,
                arguments.itemName,
                arguments.itemPrice,
                arguments.itemRating,
                arguments.sourcePosition,
                arguments.reviewsAmount,
                arguments.bannerId,
                arguments.bannerName,
                arguments.bannerNumber,
                arguments.bannerPlace,
                arguments.hasStamps,
            )
            // An empty flow completes at once, adding nothing to the effect stream.
            emptyFlow()
        }
}
