/*
 * Computes the next comment-creation state from each effect as a pure function. Text and rating
 * changes rewrite their fields, request effects set the loading flag, and completion or error
 * effects clear it. An error is kept for a snackbar until SnackbarShown clears it. The companion
 * builds the starting state for a goods item.
 */
package com.torletor.platform.goods.comments.create

import com.torletor.platform.goods.entity.Goods

internal class CommentCreateReducer :
    (CommentCreateEffect, CommentCreateState) -> CommentCreateState {
    /**
     * Effects that only start work elsewhere, such as ScreenShown or ValidateData, return the
     * state unchanged. Comment text is cut to its first 200 characters.
     */
    override fun invoke(effect: CommentCreateEffect, state: CommentCreateState): CommentCreateState =
        when (effect) {
            CommentCreateEffect.ScreenShown -> state
            CommentCreateEffect.GoodsDataLoaded -> state
            is CommentCreateEffect.CommentTextChanged -> state.copy(commentText = effect.comment.take(200))
            is CommentCreateEffect.CommentRateChanged -> state.copy(
                ratingStarsState = updateRatingState(state.ratingStarsState, effect.rating)
            )
            CommentCreateEffect.AddComment -> state.copy(isLoading = true)
            CommentCreateEffect.AddRating -> state.copy(isLoading = true)
            is CommentCreateEffect.Error -> state.copy(isLoading = false, lastSnackbarError = effect.error)
            CommentCreateEffect.BackToGoodsDetails -> state
            CommentCreateEffect.CommentAdded -> state.copy(isLoading = false)
            CommentCreateEffect.RatingAdded -> state.copy(isLoading = false)
            CommentCreateEffect.SnackbarShown -> state.copy(lastSnackbarError = null)
            CommentCreateEffect.ValidateData -> state
        }

    /**
     * Builds per-star delays in steps of 100 per star away from the old selection. Example with
     * five stars, old -1 and new 2: stars 0 to 2 get 100, 200 and 300 and are all animated, while
     * stars 3 and 4 stay at 0.
     */
    fun updateRatingState(
        state: CommentCreateState.RatingStarsState,
        rating: Int
    ): CommentCreateState.RatingStarsState {
        val oldRating = state.indexOfSelectedRating
        val mDelays = Array(state.ratingStarSize) { 0L }.toMutableList()
        val mWithAnimation = Array(state.ratingStarSize) { false }.toMutableList()

        (0 until state.ratingStarSize).forEach { index ->
            when {
                // On a rise, the previously selected star gets delay 0 and no animation; selecting
                // the same index again gives all zeros.
                index in oldRating..rating -> {
                    mDelays[index] = 100 * (index - oldRating).toLong()
                    mWithAnimation[index] = index != oldRating
                }
                // Reached only on a fall. For example, going from 3 to 1 gives stars 3, 2 and 1
                // delays of 0, 100 and 200, all animated.
                index in oldRating downTo rating -> {
                    mDelays[index] = 100 * (oldRating - index).toLong()
                    mWithAnimation[index] = true
                }
            }
        }

        return state.copy(
            indexOfSelectedRating = rating,
            isRatingUp = rating > oldRating,
            delays = mDelays,
            withAnimation = mWithAnimation,
        )
    }

    companion object {
        /**
         * Index -1 means no star is selected yet.
         */
        fun initialState(goods: Goods): CommentCreateState {
            return CommentCreateState(
                goods = goods,
                fullScreenError = null,
                isLoading = false,
                commentText = "",
                ratingStarsState = CommentCreateState.RatingStarsState(
                    ratingStarSize = 5,
                    indexOfSelectedRating = -1,
                    isRatingUp = false
                ),
                lastSnackbarError = null
            )
        }
    }
}
