/*
 * Maps each ValidateData effect to an Error effect or AddRating, judged by the first value the
 * state flow emits.
 */
package com.torletor.platform.goods.comments.create.middlewares

import com.torletor.platform.goods.comments.create.CommentCreateEffect
import com.torletor.platform.goods.comments.create.CommentCreateState
import com.torletor.platform.goods.comments.error.CommentNotRatedException
import com.torletor.platform.goods.comments.error.CommentTextIsEmptyException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class ValidateCommentDataMiddleware :
    (Flow<CommentCreateEffect>, Flow<CommentCreateState>) -> Flow<CommentCreateEffect> {

    override fun invoke(
        effects: Flow<CommentCreateEffect>,
        states: Flow<CommentCreateState>
    ): Flow<CommentCreateEffect> = effects.filterIsInstance<CommentCreateEffect.ValidateData>().map {
        val state = states.first()
        when {
            // Rating is checked before text, so with no star picked (index -1) and empty text only
            // the not-rated error is emitted.
            state.ratingStarsState.indexOfSelectedRating == -1 -> CommentCreateEffect.Error(CommentNotRatedException())
            // isEmpty checks for zero length, so text of only spaces passes.
            state.commentText.isEmpty() -> CommentCreateEffect.Error(CommentTextIsEmptyException())
            else -> CommentCreateEffect.AddRating
        }
    }
}
