/*
 * Turns the comment state into what the screen draws. It combines a short goods summary, an
 * optional full-screen error, the counter text, the snackbar text and the star data for the
 * RatingStars component. Errors become text through the formatter, and prices through the prices
 * mapper.
 */
package com.torletor.platform.goods.comments.create

import com.torletor.platform.goods.GoodsErrorTextFormatter
import com.torletor.platform.goods.android.mapper.PricesStateMapper
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.viewstates.GoodsErrorViewState
import com.torletor.uikit.components.RatingStars

internal class CommentCreateStateToViewStateMapper(
    private val pricesStateMapper: PricesStateMapper,
    private val errorTextFormatter: GoodsErrorTextFormatter,
    private val commentMaxLength: Int,
) : (CommentCreateState) -> CommentCreateViewState {
    override fun invoke(state: CommentCreateState): CommentCreateViewState {
        return CommentCreateViewState(
            goodsViewState = mapToGoodsShortViewState(state.goods),
            isLoading = state.isLoading,
            errorViewState = state.fullScreenError?.let {
                GoodsErrorViewState(
                    errorTitle = errorTextFormatter.getFullscreenErrorTitle(it),
                    errorSubtitle = errorTextFormatter.getFullscreenErrorSubtitle(it),
                    isLoading = state.isLoading
                )
            },
            commentTextViewState = mapCommentTextViewState(state),
            snackbarText = errorTextFormatter.getSnackbarErrorText(state.lastSnackbarError),
            ratingStarsData = with(state.ratingStarsState) {
                RatingStars.RatingStarsData(
                    ratingStarSize = ratingStarSize,
                    indexOfSelectedRating = indexOfSelectedRating,
                    isRatingUp = isRatingUp,
                    delays = delays,
                    withAnimation = withAnimation
                )
            }
        )
    }

    fun mapToGoodsShortViewState(goods: Goods) = GoodsInfoViewState(
        id = goods.id,
        imageUrl = goods.imageUrls.firstOrNull(),
        pricesViewState = pricesStateMapper.mapSingleGoodPriceViewState(goods),
        pack = goods.pack,
        packlessName = goods.packlessName,
    )

    fun mapCommentTextViewState(state: CommentCreateState) = CommentTextViewState(
        commentText = state.commentText,
        countText = "${state.commentText.length}/$commentMaxLength",
        maxSymbolsReached = state.commentText.length == commentMaxLength
    )
}
