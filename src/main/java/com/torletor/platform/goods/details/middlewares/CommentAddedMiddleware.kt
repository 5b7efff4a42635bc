/*
 * Converts the repository's comment-added signal into GoodsDetailsEffect.Comment.Added effects,
 * independent of the screen's effects and states.
 */
package com.torletor.platform.goods.details.middlewares

import com.torletor.platform.goods.comments.repository.GoodsCommentsRepository
import com.torletor.platform.goods.details.GoodsDetailsEffect
import com.torletor.platform.goods.details.GoodsDetailsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class CommentAddedMiddleware(
    private val repository: GoodsCommentsRepository
) : GoodsDetailsMiddleware {

    override fun invoke(
        effects: Flow<GoodsDetailsEffect>,
        states: Flow<GoodsDetailsState>
    ): Flow<GoodsDetailsEffect> {
        // distinctUntilChanged drops consecutive equal emissions, so the same value emitted twice
        // in a row produces one Added effect, not two.
        return repository
            .getCommentAddedFlow()
            .distinctUntilChanged()
            .map { GoodsDetailsEffect.Comment.Added }
    }
}
