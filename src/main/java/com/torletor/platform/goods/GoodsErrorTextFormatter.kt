/*
 * Turns the two comment validation exceptions into localized snackbar text and returns null for
 * any other throwable.
 */
package com.torletor.platform.goods

import android.content.Context
import com.lansatec.core.error.android.AndroidErrorTextFormatter
import com.torletor.platform.goods.comments.error.CommentNotRatedException
import com.torletor.platform.goods.comments.error.CommentTextIsEmptyException

class GoodsErrorTextFormatter(context: Context) : AndroidErrorTextFormatter(context) {

    override fun handleExternalSnackbarError(throwable: Throwable): String? {
        // Each branch matches with an is check, so a subclass of either exception gets the same
        // message as the exception itself.
        return when {
            throwable is CommentNotRatedException -> {
                context.getString(R.string.lp_goods_error_comment_not_rated)
            }
            throwable is CommentTextIsEmptyException -> {
                context.getString(R.string.lp_goods_error_comment_text_is_empty)
            }
            else -> {
                null
            }
        }
    }

}
