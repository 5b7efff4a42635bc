/*
 * Turns each rating event published by the comments repository into a comment reaction effect for
 * the goods details screen.
 */
package com.torletor.platform.goods.details.middlewares

import com.torletor.platform.goods.comments.repository.GoodsCommentsRepository
import com.torletor.platform.goods.details.GoodsDetailsEffect
import com.torletor.platform.goods.details.GoodsDetailsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class CommentRatedMiddleware(
    private val commentsRepository: GoodsCommentsRepository
) : (Flow<GoodsDetailsEffect>, Flow<GoodsDetailsState>) -> Flow<GoodsDetailsEffect> {

    override fun invoke(
        effects: Flow<GoodsDetailsEffect>,
        states: Flow<GoodsDetailsState>
    ): Flow<GoodsDetailsEffect> {
        // Emits one Reacted effect per item of commentRatedFlow, copying its comment id and
        // self-reacted state, and emits nothing until the repository does.
        return commentsRepository.commentRatedFlow
            .map { rated ->
                GoodsDetailsEffect.Comment.Reacted(
                    rated.commentId,
                    rated.selfReactedState
                )
            }
    }
}
