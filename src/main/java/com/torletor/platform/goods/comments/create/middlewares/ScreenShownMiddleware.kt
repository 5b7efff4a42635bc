/*
 * Reports each ScreenShown effect to analytics with the goods id read from the state flow, and
 * returns no new effects; flatMapConcat handles these effects one at a time, in arrival order.
 */
package com.torletor.platform.goods.comments.create.middlewares

import com.torletor.platform.goods.analytics.GoodsAnalytics
import com.torletor.platform.goods.comments.create.CommentCreateEffect
import com.torletor.platform.goods.comments.create.CommentCreateState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapConcat

class ScreenShownMiddleware(
    private val goodsAnalytics: GoodsAnalytics
) : (Flow<CommentCreateEffect>, Flow<CommentCreateState>) -> Flow<CommentCreateEffect> {

    override fun invoke(
        effects: Flow<CommentCreateEffect>,
        states: Flow<CommentCreateState>
    ): Flow<CommentCreateEffect> = effects.filterIsInstance<CommentCreateEffect.ScreenShown>().flatMapConcat {
        // Reads only the first state the flow emits for each effect, not later updates.
        val state = states.first()
        goodsAnalytics.viewSendReviewsPage(state.goods.id)
        emptyFlow<CommentCreateEffect>()
    }
}
