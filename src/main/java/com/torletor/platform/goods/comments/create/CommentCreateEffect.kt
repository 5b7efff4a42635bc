package com.torletor.platform.goods.comments.create

/**
 * [CommentCreateEffect] - class which describes data changes
 */
sealed class CommentCreateEffect {
    /**
     * [ScreenShown] - show screen
     */
    object ScreenShown : CommentCreateEffect()

    /**
     * [GoodsDataLoaded] - event for state change after data loading
     */
    object GoodsDataLoaded : CommentCreateEffect()

    /**
     * [CommentTextChanged] - changing of comment text
     */
    data class CommentTextChanged(val comment: String) : CommentCreateEffect()

    /**
     * [CommentRateChanged] - changing of comment rating
     */
    data class CommentRateChanged(val rating: Int) : CommentCreateEffect()

    /**
     * [ValidateData] - validate data before sending
     */
    object ValidateData : CommentCreateEffect()

    /**
     * [AddComment] - Add new comment
     */
    object AddComment : CommentCreateEffect()

    /**
     * [AddRating] - Add new rating
     */
    object AddRating : CommentCreateEffect()

    /**
     * [SnackbarShown] - action with snackbar
     */
    object SnackbarShown : CommentCreateEffect()

    /**
     * [CommentAdded] - comment has been added
     */
    object CommentAdded : CommentCreateEffect()

    /**
     * [RatingAdded] - rating has been added
     */
    object RatingAdded : CommentCreateEffect()

    /**
     * [Error] - model error
     */
    data class Error(val error: Throwable) : CommentCreateEffect()

    /** [BackToGoodsDetails] - navigation back to goods details */
    object BackToGoodsDetails : CommentCreateEffect()
}
