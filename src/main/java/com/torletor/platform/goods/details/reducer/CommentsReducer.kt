/*
 * Reduces comment effects with an optimistic update. A Rate from an authorized user applies the
 * reaction at once and saves the untouched comment in commentsBackup. Reacted applies the
 * confirmed reaction and drops the backup. ReactionFailed puts the saved comment back and shows
 * the error. The backup map is keyed by comment id and copied with toMutableMap before each
 * change, so the previous state's map is left as it was. Create and OpenAll change nothing.
 */
package com.torletor.platform.goods.details.reducer

import com.torletor.platform.goods.common.reducer.changeCommentsList
import com.torletor.platform.goods.common.reducer.deleteCommentFromBackup
import com.torletor.platform.goods.common.reducer.getCommentById
import com.torletor.platform.goods.common.reducer.restoreCommentsList
import com.torletor.platform.goods.common.reducer.saveCommentToBackup
import com.torletor.platform.goods.details.GoodsDetailsEffect
import com.torletor.platform.goods.details.GoodsDetailsState
import com.torletor.platform.goods.entity.comment.toSelfReactedState

class CommentsReducer : (GoodsDetailsEffect.Comment, GoodsDetailsState) -> GoodsDetailsState {

    override fun invoke(
        comment: GoodsDetailsEffect.Comment,
        state: GoodsDetailsState
    ): GoodsDetailsState = when (comment) {
        GoodsDetailsEffect.Comment.Create,
        GoodsDetailsEffect.Comment.OpenAll -> state
        is GoodsDetailsEffect.Comment.Rate -> checkAuthStatusBeforeChangeComments(comment, state)
        is GoodsDetailsEffect.Comment.Reacted -> state.copy(
            comments = changeCommentsList(
                oldList = state.comments.orEmpty(),
                id = comment.commentId,
                reaction = comment.reaction
            ),
            commentsBackup = deleteCommentFromBackup(
                backup = state.commentsBackup.toMutableMap(),
                commentId = comment.commentId
            )
        )
        is GoodsDetailsEffect.Comment.ReactionFailed -> {
            // Without a backup entry, the current list is kept unchanged. The backup is only
            // cleared when the effect carries a comment id.
            val oldComment = state.commentsBackup[comment.commentId]
            state.copy(
                comments = oldComment?.let { restoreCommentsList(state.comments.orEmpty(), it) } ?: state.comments,
                commentsBackup = comment.commentId?.let {
                    deleteCommentFromBackup(
                        backup = state.commentsBackup.toMutableMap(),
                        commentId = it
                    )
                } ?: state.commentsBackup,
                snackbarType = GoodsDetailsState.SnackbarType.Error(comment.error)
            )
        }
        GoodsDetailsEffect.Comment.Added -> state.copy(snackbarType = GoodsDetailsState.SnackbarType.CommentAdded)
    }

    /**
     * Only an isAuthorized value of exactly true lets the reaction through; false or null returns
     * the state unchanged.
     */
    fun checkAuthStatusBeforeChangeComments(
        rate: GoodsDetailsEffect.Comment.Rate,
        state: GoodsDetailsState
    ): GoodsDetailsState = if (state.isAuthorized == true) {
        // The backup comment is looked up in the original state.comments, not the changed list, so
        // it holds the comment as it was before the reaction.
        state.copy(
            comments = changeCommentsList(
                oldList = state.comments.orEmpty(),
                id = rate.commentId,
                reaction = rate.reaction.toSelfReactedState()
            ),
            commentsBackup = saveCommentToBackup(
                backup = state.commentsBackup.toMutableMap(),
                comment = state.comments.getCommentById(rate.commentId)
            )
        )
    } else {
        state
    }
}
