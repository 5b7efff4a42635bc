/*
 * Reports an all-reviews page view to analytics, with the goods id from the state, each time the
 * screen-shown effect arrives. Since it emits no effects of its own, it acts only as a side effect
 * in the effect pipeline.
 */
package com.torletor.platform.goods.comments.all.middlewares

import com.torletor.platform.goods.analytics.GoodsAnalytics
import com.torletor.platform.goods.comments.all.CommentsAllEffect
import com.torletor.platform.goods.comments.all.CommentsAllState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapConcat

class ScreenShownMiddleware(
    private val goodsAnalytics: GoodsAnalytics
) : (Flow<CommentsAllEffect>, Flow<CommentsAllState>) -> Flow<CommentsAllEffect> {

    override fun invoke(
        effects: Flow<CommentsAllEffect>,
        states: Flow<CommentsAllState>
    ): Flow<CommentsAllEffect> = effects
        .filterIsInstance<CommentsAllEffect.ScreenShown>()
        .flatMapConcat {
            goodsAnalytics.viewAllReviewsPage(
                states.first().goods.id
            )
            // Returning an empty flow keeps the analytics call from sending any new effect back
            // into the pipeline.
            emptyFlow()
        }

}
