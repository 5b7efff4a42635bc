/*
 * Saving a comment: each RatingAdded effect sends the current goods id and comment text to the
 * repository, and the outcome comes back as a CommentAdded or Error effect.
 */
package com.torletor.platform.goods.comments.create.middlewares

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.goods.comments.create.CommentCreateEffect
import com.torletor.platform.goods.comments.create.CommentCreateState
import com.torletor.platform.goods.comments.repository.GoodsCommentsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

internal class AddCommentTextMiddleware(
    private val repository: GoodsCommentsRepository,
    private val logger: LentaLogger
) : (
    Flow<CommentCreateEffect>,
    Flow<CommentCreateState>
) -> Flow<CommentCreateEffect> {

    override fun invoke(
        effects: Flow<CommentCreateEffect>,
        states: Flow<CommentCreateState>
    ): Flow<CommentCreateEffect> =
        effects.filterIsInstance<CommentCreateEffect.RatingAdded>()
            .map {
                // Takes the first state the flow emits for this effect, so the saved text is
                // whatever the state holds at that moment.
                val state = states.first()

                try {
                    repository.commentAdd(
                        state.goods.id,
                        state.commentText
                    )
                    CommentCreateEffect.CommentAdded
                } catch (exception: Exception) {
                    logger.logError(exception)
                    // The failure is logged and returned as an effect, so the effects flow keeps
                    // running.
                    CommentCreateEffect.Error(exception)
                }
            }
}
