/*
 * Enumerates the actions for the comments list: screen shown, loading, rating or reacting to a
 * comment, snackbar shown, comment creation, current cart item changes, notification start and
 * lifecycle changes. Objects carry no data and compare by identity. The data-carrying cases define
 * value equality and hashing, so actions with equal payloads compare equal.
 */
package com.torletor.platform.goods.comments.all

import com.torletor.platform.goods.entity.comment.SelfReactedState
import com.torletor.platform.goods.entity.comment.SelfReaction
import com.torletor.platform.view.state.LifecycleState

sealed class CommentsAllAction {

    object ScreenShown : CommentsAllAction()

    object LoadComments : CommentsAllAction()

    /**
     * Carries the comment id and the chosen reaction, and its hash is 31 * commentId + the
     * reaction's hash.
     */
    class CommentRate(val commentId: Int, val reaction: SelfReaction) : CommentsAllAction() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CommentRate) return false

            if (commentId != other.commentId) return false
            if (reaction != other.reaction) return false

            return true
        }

        override fun hashCode(): Int {
            var result = commentId
            result = 31 * result + reaction.hashCode()
            return result
        }

        override fun toString(): String {
            return "CommentRate(commentId=$commentId, reaction=$reaction)"
        }
    }

    /**
     * This action has no constructor parameters, so commentId starts at 0. reaction must be
     * assigned before equals, hashCode or toString run, because each reads the lateinit property
     * and would throw otherwise.
     */
    class CommentReacted : CommentsAllAction() {
        var commentId: Int = 0
        lateinit var reaction: SelfReactedState

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CommentReacted) return false

            if (commentId != other.commentId) return false
            if (reaction != other.reaction) return false

            return true
        }

        override fun hashCode(): Int {
            var result = commentId
            result = 31 * result + reaction.hashCode()
            return result
        }

        override fun toString(): String {
            return "CommentReacted(commentId=$commentId, reaction=$reaction)"
        }
    }

    object SnackbarShown : CommentsAllAction()

    object CreateComment : CommentsAllAction()

    /**
     * Groups the cart-item actions under one sealed type so they can be matched together. Decrease
     * and Increase carry no data.
     */
    sealed class CurrentCartItem : CommentsAllAction() {
        object Decrease : CurrentCartItem()

        object Increase : CurrentCartItem()

        class AddToCart(val appliedStampsPerItem: Int) : CurrentCartItem() {

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is AddToCart) return false

                if (appliedStampsPerItem != other.appliedStampsPerItem) return false

                return true
            }

            override fun hashCode(): Int {
                // The stamp count itself is the hash, so 3 stamps hash to 3.
                return appliedStampsPerItem
            }

            override fun toString(): String {
                return "AddToCart(appliedStampsPerItem=$appliedStampsPerItem)"
            }
        }
    }

    object StartCurrentCartItemNotify : CommentsAllAction()

    /**
     * Equality and hashing depend only on the wrapped LifecycleState.
     */
    class OnLifecycleChanged(val lifecycleState: LifecycleState) : CommentsAllAction() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnLifecycleChanged) return false

            if (lifecycleState != other.lifecycleState) return false

            return true
        }

        override fun hashCode(): Int {
            return lifecycleState.hashCode()
        }

        override fun toString(): String {
            return "OnLifecycleChanged(lifecycleState=$lifecycleState)"
        }
    }
}
