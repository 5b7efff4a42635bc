/*
 * Pure list and map helpers for a user's own reactions to comments. changeCommentsList applies a
 * new reaction to the comment with a given id and adjusts its vote counters. restoreCommentsList
 * puts a whole saved Comment back in place by id. saveCommentToBackup and deleteCommentFromBackup
 * keep such saved copies in a map keyed by comment id.
 */
package com.torletor.platform.goods.common.reducer

import com.torletor.platform.goods.entity.comment.Comment
import com.torletor.platform.goods.entity.comment.SelfReactedState

internal fun changeCommentsList(
    oldList: List<Comment>,
    id: Int,
    reaction: SelfReactedState
): List<Comment> =
    oldList.map {
        // Every element whose id matches is changed, so duplicate ids are all updated; if none
        // match, the result holds the same elements.
        if (it.id == id) {
            it.changeCommentState(reaction)
        } else {
            it
        }
    }

internal fun restoreCommentsList(
    oldList: List<Comment>,
    comment: Comment
): List<Comment> =
    oldList.map {
        // The matching element is swapped for the given object as a whole, which also drops any
        // counter or reaction changes made to it since.
        if (it.id == comment.id) {
            comment
        } else {
            it
        }
    }

// Adjusts the rate counters for the move from the current reaction to newState.
private fun Comment.changeCommentState(newState: SelfReactedState): Comment {
    // Example: previous RATE_UP, new RATE_DOWN, rateDown 3, rateUp 10 gives rateDown 4, rateUp 9.
    // Keeping the same reaction leaves both counts as they are, and a null counter stays null.
    val rateDown = when (this.selfCommentRate) {
        SelfReactedState.RATE_DOWN -> when (newState) {
            // Leaving a down vote decrements rateDown.
            SelfReactedState.NOT_REACTED,
            SelfReactedState.RATE_UP -> this.rateDown?.dec()

            SelfReactedState.RATE_DOWN -> this.rateDown
        }

        SelfReactedState.NOT_REACTED,
        SelfReactedState.RATE_UP,
        null -> when (newState) {
            SelfReactedState.RATE_DOWN -> this.rateDown?.inc()

            SelfReactedState.NOT_REACTED,
            SelfReactedState.RATE_UP -> this.rateDown
        }
    }
    val rateUp = when (this.selfCommentRate) {
        SelfReactedState.RATE_UP -> when (newState) {
            SelfReactedState.NOT_REACTED,
            SelfReactedState.RATE_DOWN -> this.rateUp?.dec()

            SelfReactedState.RATE_UP -> this.rateUp
        }

        SelfReactedState.NOT_REACTED,
        SelfReactedState.RATE_DOWN,
        null -> when (newState) {
            SelfReactedState.RATE_UP -> this.rateUp?.inc()

            SelfReactedState.NOT_REACTED,
            SelfReactedState.RATE_DOWN -> this.rateUp
        }
    }
    return this.copy(
        rateDown = rateDown,
        rateUp = rateUp,
        selfCommentRate = newState
    )
}

internal fun List<Comment>?.getCommentById(
    id: Int
): Comment? = this?.firstOrNull {
    it.id == id
}

internal fun saveCommentToBackup(
    backup: MutableMap<Int, Comment>,
    comment: Comment?
) = backup.apply {
    // A null comment leaves the map untouched; saving the same id again overwrites the earlier
    // copy, and the same map is returned.
    if (comment == null) return@apply
    this[comment.id] = comment
}

internal fun deleteCommentFromBackup(
    backup: MutableMap<Int, Comment>,
    commentId: Int
) = backup.apply {
    // Removing an id that is not present changes nothing.
    this.remove(commentId)
}
