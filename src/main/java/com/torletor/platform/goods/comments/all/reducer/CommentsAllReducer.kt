/*
 * Reduces every CommentsAllEffect into the next CommentsAllState for the comments list screen.
 * Comment reactions are applied at once and the old comment is kept in commentsBackup. A confirmed
 * reaction then drops the backup, and an error restores it. Cart-count and notification results go
 * to two sub-reducers held as fields. The lifecycle state stored here is what
 * CommentsCartItemReducer later checks before applying server results.
 */
package com.torletor.platform.goods.comments.all.reducer

import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.goods.comments.all.CommentsAllEffect
import com.torletor.platform.goods.comments.all.CommentsAllState
import com.torletor.platform.goods.comments.all.CommentsAllState.SnackbarType
import com.torletor.platform.goods.common.reducer.changeCommentsList
import com.torletor.platform.goods.common.reducer.deleteCommentFromBackup
import com.torletor.platform.goods.common.reducer.getCommentById
import com.torletor.platform.goods.common.reducer.restoreCommentsList
import com.torletor.platform.goods.common.reducer.saveCommentToBackup
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.isPurchased
import com.torletor.platform.goods.entity.comment.Comment
import com.torletor.platform.goods.entity.comment.toSelfReactedState
import com.torletor.platform.view.state.LifecycleState

/**
 * Редьюсер для [CommentsAllEffect].
 * Изменяет [CommentsAllState].
 */
internal class CommentsAllReducer : (CommentsAllEffect, CommentsAllState) -> CommentsAllState {
    /**
     * One instance per reducer, reused for every GoodsOperationResult effect.
     */
    @JvmField
    val commentsCartReducer = CommentsCartItemReducer()
    /**
     * One instance per reducer, reused for every CartItemNotify effect.
     */
    @JvmField
    val cartItemNotifyReducer = CartItemNotifyReducer()
    /**
     * Branches that yield Unit return the incoming state unchanged; the delegated branches pass
     * newState on, which at that point still equals state.
     */
    override fun invoke(effect: CommentsAllEffect, state: CommentsAllState): CommentsAllState {
        var newState = state
        when (effect) {
            is CommentsAllEffect.CreateComment -> Unit
            is CommentsAllEffect.CurrentCartItemNotify -> Unit
            is CommentsAllEffect.LoadComments -> newState = state.copy(isLoading = true)
            is CommentsAllEffect.Error -> newState = state.copy(fullScreenError = effect.error, isLoading = false)
            is CommentsAllEffect.Success -> newState =
                state.copy(
                    fullScreenError = null,
                    comments = effect.comments.sortedByDescending(Comment::created),
                    isLoading = false
                )
            is CommentsAllEffect.CommentRate -> {
                // Optimistic rating that only applies when the user is known to be authorized.
                newState = checkAuthStatusBeforeChangeComments(effect, state)
            }
            is CommentsAllEffect.CommentReacted -> {
                // The server has confirmed the reaction, so the list takes the confirmed value and
                // the comment's backup entry is dropped. toMutableMap hands the helper a fresh
                // copy of the map.
                newState = state.copy(
                    comments = changeCommentsList(state.comments, effect.commentId, effect.reaction),
                    commentsBackup = deleteCommentFromBackup(state.commentsBackup.toMutableMap(), effect.commentId)
                )
            }
            is CommentsAllEffect.AuthStatusChanged -> {
                newState = state.copy(
                    isAuthorized = effect.isAuthorized
                )
            }
            is CommentsAllEffect.Idle -> Unit
            is CommentsAllEffect.ScreenShown -> Unit
            is CommentsAllEffect.SnackbarError -> {
                // Rolls the optimistic rating back: if a backup exists for commentId it is put
                // back into the list, otherwise the list is kept. The backup entry is then removed
                // and the error snackbar is shown.
                newState = state.copy(
                    comments = state.commentsBackup[effect.commentId]?.let { restoreCommentsList(state.comments, it) }
                        ?: state.comments,
                    commentsBackup = deleteCommentFromBackup(state.commentsBackup.toMutableMap(), effect.commentId),
                    snackbarType = SnackbarType.Error(effect.error)
                )
            }
            is CommentsAllEffect.SnackbarShown -> {
                // Clears the snackbar once shown, so the same snackbar type is not shown twice.
                newState = state.copy(snackbarType = null)
            }
            is CommentsAllEffect.GoodsOperation.Start -> Unit
            is CommentsAllEffect.GoodsOperation.StartWithStampsCheck -> Unit
            is CommentsAllEffect.GoodsOperation.StampsError -> newState =
                state.copy(snackbarType = SnackbarType.Stamps.NotEnough)
            is CommentsAllEffect.GoodsOperationResult -> newState =
                commentsCartReducer.invoke(effect, newState)
            is CommentsAllEffect.CartItemNotify -> newState =
                cartItemNotifyReducer.invoke(effect, newState)
            is CommentsAllEffect.OnLifecycleChanged ->
                newState = state.copy(lifecycleState = effect.lifecycleState)
            is CommentsAllEffect.AvailableStampsLoaded -> {
                // Only availableStamps changes; the other StampsState fields are copied.
                newState = state.copy(
                    stampsState = state.stampsState.copy(
                        availableStamps = effect.availableStamps
                    )
                )
            }
        }

        return newState
    }

    /**
     * isAuthorized is nullable: only true applies the rating, while null (the initial, unknown
     * value) and false return state untouched. The backup is taken from the list as it was before
     * the change, so SnackbarError can restore the comment's prior reaction.
     */
    fun checkAuthStatusBeforeChangeComments(
        rate: CommentsAllEffect.CommentRate,
        state: CommentsAllState
    ) = when {
        state.isAuthorized == true ->
            state.copy(
                comments = changeCommentsList(state.comments, rate.commentId, rate.reaction.toSelfReactedState()),
                commentsBackup = saveCommentToBackup(state.commentsBackup.toMutableMap(), state.comments.getCommentById(rate.commentId))
            )
        else -> state
    }

    /**
     * Starts loading with an empty list, unknown authorization, zero stamps and NOT_CREATED
     * lifecycle. localGoods is seeded with one entry keyed by goods.id.
     */
    companion object {
        /**
         * Начальное состояние для [CommentsAllState].
         */
        fun initialState(goods: Goods, localGoods: LocalGoods) =
            CommentsAllState(
                goods = goods,
                fullScreenError = null,
                comments = listOf(),
                isLoading = true,
                isAuthorized = null,
                commentsBackup = mapOf(),
                isPurchased = goods.isPurchased,
                localGoods = mapOf(goods.id to localGoods),
                updatedSyncedGoods = null,
                stampsState = CommentsAllState.StampsState(availableStamps = 0),
                snackbarType = null,
                lifecycleState = LifecycleState.NOT_CREATED
            )
    }
}
