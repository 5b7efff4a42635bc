/*
 * Turns domain comments into view states one for one and in the same order, replacing missing
 * values with defaults. It flags each comment whose id appears among the keys of the backup map.
 * Creation dates are formatted as text with Russian month names.
 */
package com.torletor.platform.goods.content

import com.torletor.platform.goods.comments.all.CommentViewState
import com.torletor.platform.goods.entity.comment.Comment
import com.torletor.platform.goods.entity.comment.SelfReactedState
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal fun mapComments(
    comments: List<Comment>,
    commentsBackup: Map<Int, Comment>?
): List<CommentViewState> {
    // A null text or date becomes an empty string and null counts become 0. stars is lowered by
    // one, so 5 becomes 4 and null becomes -1. A null backup map flags no comment.
    return comments.map { comment ->
        CommentViewState(
            id = comment.id,
            created = comment.created?.convertDate() ?: "",
            rateDown = comment.rateDown ?: 0,
            rateUp = comment.rateUp ?: 0,
            text = comment.text ?: "",
            userPic = comment.userPic,
            selfCommentRate = comment.selfCommentRate ?: SelfReactedState.NOT_REACTED,
            stars = comment.stars?.minus(1) ?: -1,
            isCommentInBackup = commentsBackup?.keys?.any { id -> id == comment.id } ?: false
        )
    }
}

fun Date.convertDate(): String {
    // A new formatter is built on every call, using a full month name and the Russian locale.
    val format = SimpleDateFormat("dd MMMM yyyy", Locale("ru", "RU"))
    return format.format(this)
}
