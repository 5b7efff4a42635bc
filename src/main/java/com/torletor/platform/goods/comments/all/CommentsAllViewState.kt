/*
 * An immutable snapshot of everything the all-comments screen renders. basketState is null when no
 * local cart goods exist. snackbarViewState is always set.
 */
package com.torletor.platform.goods.comments.all

import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.comment.Comment
import com.torletor.platform.goods.viewstates.CartState
import com.torletor.platform.goods.viewstates.GoodsErrorViewState

data class CommentsAllViewState(
    val goods: Goods,
    val errorViewState: GoodsErrorViewState?,
    val commentsViewState: List<CommentViewState>,
    val isLoading: Boolean,
    val snackbarViewState: SnackbarViewState,
    val commentsBackup: Map<Int, Comment>?,
    val canSendReview: Boolean,
    val basketState: CartState?,
    val stampsViewState: StampsViewState
)
