/*
 * Holds what one comment row displays: user picture, text, creation string, star count, up and
 * down votes, the viewer's own reaction and a backup flag. Equality, hashing and toString are
 * hand-written over every field, so two states with the same values compare equal.
 */
package com.torletor.platform.goods.comments.all

import com.torletor.platform.goods.entity.comment.SelfReactedState

class CommentViewState(
    val id: Int,
    val created: String,
    val rateDown: Int,
    val rateUp: Int,
    val text: String,
    val userPic: String?,
    val selfCommentRate: SelfReactedState,
    val stars: Int,
    val isCommentInBackup: Boolean
) {

    /**
     * Two states are equal only when all nine fields match, and userPic is compared with null-safe
     * equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommentViewState) return false

        if (id != other.id) return false
        if (created != other.created) return false
        if (rateDown != other.rateDown) return false
        if (rateUp != other.rateUp) return false
        if (text != other.text) return false
        if (userPic != other.userPic) return false
        if (selfCommentRate != other.selfCommentRate) return false
        if (stars != other.stars) return false
        if (isCommentInBackup != other.isCommentInBackup) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from the id and folds in each field with the factor 31. For example, id 1
        // followed by a created hash of 2 gives 31*1+2 = 33 before rateDown is added.
        var result = id
        result = 31 * result + created.hashCode()
        result = 31 * result + rateDown
        result = 31 * result + rateUp
        result = 31 * result + text.hashCode()
        // A null picture adds 0, so it hashes the same as a picture whose hash is 0.
        result = 31 * result + (userPic?.hashCode() ?: 0)
        result = 31 * result + selfCommentRate.hashCode()
        result = 31 * result + stars
        // The flag counts as 1 when true and 0 when false.
        result = 31 * result + (if (isCommentInBackup) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "CommentViewState(" +
                "id=$id, " +
                "created=$created, " +
                "rateDown=$rateDown, " +
                "rateUp=$rateUp, " +
                "text=$text, " +
                "userPic=$userPic, " +
                "selfCommentRate=$selfCommentRate, " +
                "stars=$stars, " +
                "isCommentInBackup=$isCommentInBackup" +
                ")"
    }
}
