/*
 * Declares every event the all-comments screen can pass around as one closed hierarchy, so a
 * `when` over it can be exhaustive. Parameterless cases are singleton objects and compare by
 * identity. The cases that carry data are data classes and compare by their fields. Cart-related
 * cases are grouped under the nested `GoodsOperation`.
 */
package com.torletor.platform.goods.comments.all

import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.cart.effect.GoodsItemNotifyEffect
import com.torletor.platform.cart.effect.GoodsOperationResultEffect
import com.torletor.platform.goods.common.entity.CurrentGoodsItemNotifyEffect
import com.torletor.platform.goods.entity.comment.Comment
import com.torletor.platform.goods.entity.comment.SelfReactedState
import com.torletor.platform.goods.entity.comment.SelfReaction
import com.torletor.platform.view.state.LifecycleState

sealed class CommentsAllEffect {
    object ScreenShown : CommentsAllEffect()
    object LoadComments : CommentsAllEffect()
    /**
     * Holds the loaded list as given. An empty list is still a `Success`.
     */
    data class Success(val comments: List<Comment>) : CommentsAllEffect()
    data class Error(val error: Throwable) : CommentsAllEffect()

    /**
     * Both reaction cases name their comment by its Int id. They differ only in the reaction type
     * they carry.
     */
    data class CommentRate(val commentId: Int, val reaction: SelfReaction) : CommentsAllEffect()
    data class CommentReacted(val commentId: Int, val reaction: SelfReactedState) : CommentsAllEffect()
    data class AuthStatusChanged(val isAuthorized: Boolean) : CommentsAllEffect()
    object Idle : CommentsAllEffect()

    /**
     * Pairs the failure with the id of the comment it concerns.
     */
    data class SnackbarError(val error: Throwable, val commentId: Int) : CommentsAllEffect()
    object SnackbarShown : CommentsAllEffect()

    object CreateComment : CommentsAllEffect()
    data class AvailableStampsLoaded(val availableStamps: Int) : CommentsAllEffect()

    /**
     * Being sealed itself, this subtype lets code match only these three start and stamp-check
     * cases exhaustively.
     */
    sealed class GoodsOperation : CommentsAllEffect() {
        data class Start(val operation: GoodsOperationUtils.Operation) : GoodsOperation()
        data class StartWithStampsCheck(
            val operation: GoodsOperationUtils.Operation,
        ) : GoodsOperation()
        object StampsError: GoodsOperation()
    }
    data class GoodsOperationResult(val result: GoodsOperationResultEffect) : CommentsAllEffect()
    data class CartItemNotify(val notifyEffect: GoodsItemNotifyEffect) : CommentsAllEffect()
    data class CurrentCartItemNotify(val notifyEffect: CurrentGoodsItemNotifyEffect) : CommentsAllEffect()
    data class OnLifecycleChanged(val lifecycleState: LifecycleState) : CommentsAllEffect()
}
