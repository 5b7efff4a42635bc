/*
 * Carries one goods comment, including its author, text, up and down counts, star rating, self
 * reaction, optional parent id and goods.
 */
package com.torletor.platform.goods.entity.comment

import com.torletor.platform.goods.entity.Goods
import java.util.Date

data class Comment(
    val author: String?,
    val created: Date?,
    val id: Int,
    val parentId: Int?,
    val rateDown: Int?,
    val rateUp: Int?,
    val text: String?,
    val userPic: String?,
    val selfCommentRate: SelfReactedState?,
    val ownerId: Int?,
    val stars: Int?,
    val goods: Goods?,
)
