/*
 * Connects the all-comments screen to the shared comment-rating middleware. It picks CommentRate
 * effects out of the effect stream, reads authorization from the state stream, turns a failure
 * into a snackbar effect carrying the comment id, and passes logReaction as the analytics hook.
 */
package com.torletor.platform.goods.comments.all.middlewares

import com.torletor.platform.goods.analytics.GoodsAnalytics
import com.torletor.platform.goods.comments.all.CommentsAllEffect
import com.torletor.platform.goods.comments.all.CommentsAllState
import com.torletor.platform.goods.common.middleware.CommentRateMiddleware
import com.torletor.platform.goods.entity.comment.SelfReactedState
import com.torletor.platform.goods.entity.comment.SelfReaction
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first

val commentRateMiddlewareAdapter: CommentRateMiddleware.Adapter<CommentsAllEffect, CommentsAllState, CommentsAllEffect.CommentRate> =
    CommentRateMiddleware.Adapter(
        effectFilter = { actions -> actions.filterIsInstance<CommentsAllEffect.CommentRate>() },
        isAuthorized = { redux -> redux.first { it.isAuthorized != null }.isAuthorized == true },
        commentId = { commentRate -> commentRate.commentId },
        reaction = { commentRate -> commentRate.reaction },
        snackbarErrorEffect = { error: Throwable, commentId: Int ->
            CommentsAllEffect.SnackbarError(error = error, commentId = commentId)
        },
        logReaction = ::logReaction
    )

fun logReaction(analytics: GoodsAnalytics, action: CommentsAllEffect.CommentRate, redux: CommentsAllState) {
    // Null when the comment is not in the loaded list, which makes the flag sent below false.
    val selfReaction = redux.comments.firstOrNull { it.id == action.commentId }?.selfCommentRate
    // The last argument tells whether the comment already held this same reaction, e.g. RateUp on
    // a RATE_UP comment sends true.
    when (val reaction = action.reaction) {
        is SelfReaction.RateUp -> analytics.allReviewsLikeReview(
            redux.goods.id,
            action.commentId,
            selfReaction == SelfReactedState.RATE_UP
        )
        is SelfReaction.RateDown -> analytics.allReviewsDislikeReview(
            redux.goods.id,
            action.commentId,
            selfReaction == SelfReactedState.RATE_DOWN
        )
    }
}
