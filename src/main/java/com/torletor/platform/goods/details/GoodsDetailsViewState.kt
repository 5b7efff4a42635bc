/*
 * An immutable snapshot of what the goods details screen renders, built from GoodsDetailsState by
 * the ViewModel's mapper.
 */
package com.torletor.platform.goods.details

import com.torletor.platform.goods.viewstates.GoodsErrorViewState

data class GoodsDetailsViewState(
    val isVideoReviewsShowed: Boolean,
    val goodsId: String,
    val goodsViewState: GoodsViewState,
    val isLoading: Boolean,
    val showsPage: Boolean,
    val errorViewState: GoodsErrorViewState?,
    val appBarViewState: AppBarViewState,
    val snackbarViewState: SnackbarViewState
)
