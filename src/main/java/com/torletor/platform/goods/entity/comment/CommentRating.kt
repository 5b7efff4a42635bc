/*
 * Pairs a comment id with its self-reacted state.
 */
package com.torletor.platform.goods.entity.comment

data class CommentRating(
    val commentId: Int,
    val selfReactedState: SelfReactedState,
)
