/*
 * Handles requests to write a review on the goods details screen: each
 * GoodsDetailsEffect.Comment.Create effect logs an analytics event and navigates to the comment
 * editor with the goods taken from the current state. It only causes side effects and never emits
 * effects of its own.
 */
package com.torletor.platform.goods.details.middlewares

import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods.analytics.GoodsAnalytics
import com.torletor.platform.goods.details.GoodsDetailsEffect
import com.torletor.platform.goods.details.GoodsDetailsState
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest

internal class GoodsCreateCommentNavigationMiddleware(
    private val goodsAnalytics: GoodsAnalytics,
    private val router: Router
) : (Flow<GoodsDetailsEffect>, Flow<GoodsDetailsState>) -> Flow<GoodsDetailsEffect> {

    override operator fun invoke(
        effects: Flow<GoodsDetailsEffect>,
        states: Flow<GoodsDetailsState>
    ): Flow<GoodsDetailsEffect> = effects
        .filterIsInstance<GoodsDetailsEffect.Comment.Create>()
        .flatMapLatest {
            // Takes one snapshot of the current state, suspending until a state is available.
            val state = states.first()

            goodsAnalytics.productPageWriteReview(state.goodsId)
            router.navigate(
                GoodsNavigationCommand.OpenGoodsCreateComment(
                    goods = state.updatedGoods
                )
            )

            // An empty flow, so nothing is fed back into the effect stream.
            emptyFlow()
        }

}
