/*
 * Defines the closed set of immutable values that describe events and requests for the goods
 * details screen. Each value is either a singleton object with no data or a class carrying its
 * payload, and related cases are grouped under nested sealed classes. Because the hierarchy is
 * sealed, an exhaustive `when` over it must name every case, so adding a subclass requires
 * updating those `when` expressions.
 */
package com.torletor.platform.goods.details

import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.cart.effect.GoodsItemNotifyEffect
import com.torletor.platform.cart.effect.GoodsOperationResultEffect
import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.goods.GoodsResponse
import com.torletor.platform.goods.common.entity.CurrentGoodsItemNotifyEffect
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.comment.SelfReactedState
import com.torletor.platform.goods.entity.comment.SelfReaction
import com.torletor.platform.view.state.LifecycleState

sealed class GoodsDetailsEffect {

    /**
     * Singleton objects carry no payload and are compared by identity, so each one stands for a
     * single event with no parameters.
     */
    object ScreenShown : GoodsDetailsEffect()

    object LoadDetails : GoodsDetailsEffect()

    object Reload : GoodsDetailsEffect()

    /**
     * This top-level Success is separate from the nested ToggleFavorites.Success and
     * RelatedGoods.Success, so code that uses the short name resolves to whichever is in scope.
     */
    data class Success(val goodsResponse: GoodsResponse) : GoodsDetailsEffect()

    data class AvailableStampsLoaded(val availableStamps: Int) : GoodsDetailsEffect()

    data class Error(val error: Throwable) : GoodsDetailsEffect()

    object Idle : GoodsDetailsEffect()

    object SnackbarShown : GoodsDetailsEffect()

    data class AuthStatusChanged(val isAuthorized: Boolean) : GoodsDetailsEffect()

    /**
     * Each case carries the goods id together with a favourites flag, so values for different
     * goods can be told apart.
     */
    sealed class ToggleFavorites : GoodsDetailsEffect() {
        data class OnClick(
            val goodsId: String,
            val source: AddRemoveSource,
        ) : ToggleFavorites()

        data class Accepted(
            val goodsId: String,
            val inFavorites: Boolean,
        ) : ToggleFavorites()

        data class Success(
            val goodsId: String,
            val inFavorites: Boolean,
        ) : ToggleFavorites()

        /**
         * Here the error may be null, unlike in Error and Comment.ReactionFailed, so handlers must
         * allow for a failure that has no cause.
         */
        data class Fail(
            val goodsId: String,
            val inFavorites: Boolean,
            val error: Throwable?,
        ) : ToggleFavorites()

        /**
         * This is a plain class, not a data class, so two instances with equal fields are not
         * equal, and it has no generated copy or readable toString.
         */
        class ToggleAnimationEnded(
            val goodsId: String,
            val inFavorites: Boolean,
        ) : ToggleFavorites()
    }

    /**
     * The index is nullable, so null is a valid payload that names no selected position.
     */
    data class StampsSelected(
        val selectedIndex: Int?,
    ) : GoodsDetailsEffect()

    /**
     * Nutrition, Composition and Description share the same two cases, while OtherProperties only
     * has ExpandClick.
     */
    sealed class Nutrition : GoodsDetailsEffect() {
        data class HasVisualOverflow(
            val hasVisualOverflow: Boolean,
        ) : Nutrition()

        object ExpandClick : Nutrition()
    }

    sealed class Composition : GoodsDetailsEffect() {
        data class HasVisualOverflow(
            val hasVisualOverflow: Boolean,
        ) : Composition()

        object ExpandClick : Composition()
    }

    sealed class OtherProperties : GoodsDetailsEffect() {
        object ExpandClick : OtherProperties()
    }

    sealed class Description : GoodsDetailsEffect() {
        data class HasVisualOverflow(
            val hasVisualOverflow: Boolean,
        ) : Description()

        object ExpandClick : Description()
    }

    sealed class RelatedGoods : GoodsDetailsEffect() {
        object Load : RelatedGoods()
        data class Success(val goodsList: List<Goods>) : RelatedGoods()
        object Fail : RelatedGoods()
        data class GoToRelatedGoods(val goodsId: String) : RelatedGoods()
        data class GoToAllRelatedGoods(val appBarText: String) : RelatedGoods()
    }

    data class StartGoodsOperation(
        val goodsId: String,
        val operation: GoodsOperationUtils.Operation,
    ) : GoodsDetailsEffect()

    /**
     * Unlike StartGoodsOperation, this carries no goods id, so the goods it acts on cannot be read
     * from the value itself.
     */
    data class StartCurrentGoodsOperation(
        val operation: GoodsOperationUtils.Operation,
    ) : GoodsDetailsEffect()

    data class GoodsOperationResult(
        val result: GoodsOperationResultEffect,
    ) : GoodsDetailsEffect()

    data class StartCurrentGoodsOperationWithCheckStamps(
        val operation: GoodsOperationUtils.Operation,
    ) : GoodsDetailsEffect()

    object StartCurrentGoodsOperationStampsError : GoodsDetailsEffect()

    data class CurrentCartItemNotify(val notifyEffect: CurrentGoodsItemNotifyEffect) : GoodsDetailsEffect()

    data class CartItemNotify(val notifyEffect: GoodsItemNotifyEffect) : GoodsDetailsEffect()

    sealed class Comment : GoodsDetailsEffect() {
        object OpenAll : Comment()
        object Create : Comment()
        data class Rate(val commentId: Int, val reaction: SelfReaction) : Comment()
        data class Reacted(val commentId: Int, val reaction: SelfReactedState) : Comment()
        /**
         * The comment id is nullable while the error is always present, so a failure may not be
         * tied to a specific comment.
         */
        data class ReactionFailed(val error: Throwable, val commentId: Int?) : Comment()
        object Added : Comment()
    }

    sealed class FullscreenImages : GoodsDetailsEffect() {
        data class ImageClick(val currentPage: Int) : FullscreenImages()
    }

    data class OnLifecycleChanged(val lifecycleState: LifecycleState) : GoodsDetailsEffect()
}
