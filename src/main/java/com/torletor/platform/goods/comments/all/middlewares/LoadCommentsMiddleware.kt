/*
 * Maps each LoadComments effect to a Success or Error effect by loading comments for the goods in
 * the state, and drops every other effect from the returned flow.
 */
package com.torletor.platform.goods.comments.all.middlewares

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.goods.comments.all.CommentsAllEffect
import com.torletor.platform.goods.comments.all.CommentsAllState
import com.torletor.platform.goods.comments.repository.GoodsCommentsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class LoadCommentsMiddleware(
    private val repository: GoodsCommentsRepository,
    private val logger: LentaLogger
) : (Flow<CommentsAllEffect>, Flow<CommentsAllState>) -> Flow<CommentsAllEffect> {

    override fun invoke(
        effects: Flow<CommentsAllEffect>,
        states: Flow<CommentsAllState>
    ): Flow<CommentsAllEffect> = effects
        .filterIsInstance<CommentsAllEffect.LoadComments>()
        .map {
            // A failure in the state read or the repository call is logged and turned into an
            // Error effect, so the returned flow keeps running.
            try {
                // The states flow is collected afresh for each LoadComments effect and only up to
                // its first emitted value.
                val goods = states.first().goods
                val comments = repository.loadGoodsComments(goods.id)
                CommentsAllEffect.Success(comments)
            } catch (e: Exception) {
                logger.logError(e)
                CommentsAllEffect.Error(e)
            }
        }
}
