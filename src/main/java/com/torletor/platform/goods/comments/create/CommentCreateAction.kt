package com.torletor.platform.goods.comments.create

/**
 * [CommentCreateAction] - class which describes UI action
 */
sealed class CommentCreateAction {
    /**
     * [ScreenShown] - show screen
     */
    object ScreenShown : CommentCreateAction()

    /**
     * [CommentTextChanged] - changing of comment text
     */
    data class CommentTextChanged(val comment: String) : CommentCreateAction()

    /**
     * [CommentRateChanged] - changing of comment rating
     */
    data class CommentRateChanged(val rating: Int) : CommentCreateAction()

    /**
     * [ValidateData] - validate data before sending
     */
    object ValidateData : CommentCreateAction()

    /**
     * [AddComment] - Add new comment
     */
    object AddComment : CommentCreateAction()

    /**
     * [AddRating] - Add new rating
     */
    object AddRating : CommentCreateAction()

    /**
     * [SnackbarShown] - action with snackbar
     */
    object SnackbarShown : CommentCreateAction()
}
