/*
 * Gives the screen everything it renders: goods summary, optional error, loading flag, comment
 * text, star data and snackbar text.
 */
package com.torletor.platform.goods.comments.create

import com.torletor.platform.goods.viewstates.GoodsErrorViewState
import com.torletor.uikit.components.RatingStars

data class CommentCreateViewState(
    val goodsViewState: GoodsInfoViewState,

    val errorViewState: GoodsErrorViewState?,
    val isLoading: Boolean,

    val commentTextViewState: CommentTextViewState,
    val ratingStarsData: RatingStars.RatingStarsData,
    val snackbarText: String,
)
