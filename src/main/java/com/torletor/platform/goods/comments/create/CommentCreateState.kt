/*
 * Holds the comment screen's data: the goods item, errors, loading flag, text and star-rating
 * animation data, all replaced by copy in the reducer.
 */
package com.torletor.platform.goods.comments.create

import com.torletor.platform.goods.entity.Goods

data class CommentCreateState(
    val goods: Goods,
    val fullScreenError: Throwable?,
    val isLoading: Boolean,
    val commentText: String,
    val ratingStarsState: RatingStarsState,
    val lastSnackbarError: Throwable?,
) {
    data class RatingStarsState(
        val ratingStarSize: Int,
        val indexOfSelectedRating: Int,
        val isRatingUp: Boolean,
        val delays: List<Long> = Array(ratingStarSize) { 0L }.toMutableList(),
        val withAnimation: List<Boolean> = Array(ratingStarSize) { false }.toMutableList(),
    )
}
