/*
 * Holds comment text, its counter label and whether the symbol limit was hit.
 */
package com.torletor.platform.goods.comments.create

data class CommentTextViewState(
    val commentText: String,
    val countText: String,
    val maxSymbolsReached: Boolean
)
