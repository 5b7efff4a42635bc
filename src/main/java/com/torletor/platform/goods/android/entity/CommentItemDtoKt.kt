/*
 * Converts a comment DTO into the domain Comment by copying the plain fields and converting the
 * date, the rate and the nested goods item; each of those three stays null when its source is
 * null.
 */
@file:JvmName("CommentItemDtoKt")

package com.torletor.platform.goods.android.entity

import com.torletor.platform.goods.entity.comment.Comment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun CommentItemDto.toDomain(): Comment {
    return Comment(
        author = author,
        created = created?.toDate(),
        id = id,
        parentId = parentId,
        rateDown = rateDown,
        rateUp = rateUp,
        text = text,
        userPic = userPic,
        selfCommentRate = selfCommentRate?.let { toSelfCommentRate(it) },
        ownerId = ownerId,
        stars = stars,
        goods = goodsItem?.toDomain()
    )
}

/**
 * Builds a new formatter on every call. Text whose start does not match this pattern makes parse
 * throw ParseException.
 */
fun String.toDate(): Date? = SimpleDateFormat(
    /* pattern = */ "yyyy-MM-dd HH:mm:ss",
    /* locale = */ Locale.getDefault()
).parse(this)
