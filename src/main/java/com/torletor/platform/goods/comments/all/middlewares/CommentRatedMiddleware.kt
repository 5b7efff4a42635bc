/*
 * Turns each rating result published by the comments repository into a CommentReacted effect
 * carrying that comment's id and its self-reacted state.
 */
package com.torletor.platform.goods.comments.all.middlewares

import com.torletor.platform.goods.comments.all.CommentsAllEffect
import com.torletor.platform.goods.comments.all.CommentsAllState
import com.torletor.platform.goods.comments.repository.GoodsCommentsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class CommentRatedMiddleware(
    private val commentsRepository: GoodsCommentsRepository,
) : Middleware<CommentsAllEffect, CommentsAllState, CommentsAllEffect> by {
    /**
     * Both the incoming effects and the state are ignored, so output depends only on the
     * repository flow.
     */
    _: Flow<CommentsAllEffect>,
    _ ->
    commentsRepository.commentRatedFlow
        .map { reactResult ->
            CommentsAllEffect.CommentReacted(
                commentId = reactResult.commentId,
                reaction = reactResult.selfReactedState
            )
        }
}
