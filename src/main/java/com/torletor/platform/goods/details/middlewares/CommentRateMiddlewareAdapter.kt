/*
 * Connects the goods-details screen's comment-rating effects to the generic CommentRateMiddleware
 * and reports like and dislike taps to analytics. The adapter selects Rate effects from the effect
 * flow and waits for a settled authorization state. It reads each effect's comment id and
 * reaction, and supplies the ReactionFailed constructor and logReaction to the middleware.
 */
package com.torletor.platform.goods.details.middlewares

import com.torletor.platform.goods.analytics.GoodsAnalytics
import com.torletor.platform.goods.common.middleware.CommentRateMiddleware
import com.torletor.platform.goods.details.GoodsDetailsEffect
import com.torletor.platform.goods.details.GoodsDetailsEffect.Comment.ReactionFailed
import com.torletor.platform.goods.details.GoodsDetailsState
import com.torletor.platform.goods.entity.comment.SelfReactedState
import com.torletor.platform.goods.entity.comment.SelfReaction
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first

val commentRateMiddlewareAdapter: CommentRateMiddleware.Adapter<GoodsDetailsEffect, GoodsDetailsState, GoodsDetailsEffect.Comment.Rate> =
    CommentRateMiddleware.Adapter(
        { it.filterIsInstance() },
        {
            // Suspends until some state has a non-null isAuthorized, then counts only true as
            // authorized.
            it.first { state -> state.isAuthorized != null }.isAuthorized == true
        },
        GoodsDetailsEffect.Comment.Rate::commentId,
        GoodsDetailsEffect.Comment.Rate::reaction,
        ::ReactionFailed,
        ::logReaction
    )

fun logReaction(analytics: GoodsAnalytics, rate: GoodsDetailsEffect.Comment.Rate, state: GoodsDetailsState) {
    // This is null when comments are not loaded or no comment matches the id, so the
    // already-reacted flag below becomes false.
    val commentReaction = state.comments?.find { comment -> comment.id == rate.commentId }
        ?.selfCommentRate
    // Reactions other than RateUp and RateDown are not logged.
    when (rate.reaction) {
        // The last argument tells whether the comment already carried this reaction
        is SelfReaction.RateUp -> analytics.productPageLikeReview(
            state.goodsId,
            rate.commentId,
            commentReaction == SelfReactedState.RATE_UP
        )
        is SelfReaction.RateDown -> analytics.productPageDislikeReview(
            state.goodsId,
            rate.commentId,
            commentReaction == SelfReactedState.RATE_DOWN
        )
        else -> Unit
    }
}
