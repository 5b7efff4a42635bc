/*
 * Sealed hierarchy of screen events, so a `when` over GoodsDetailsAction can be exhaustive. Events
 * are grouped by screen section into nested sealed classes. Events without a payload are singleton
 * objects. Data classes compare by value, while plain classes compare only by reference.
 */
package com.torletor.platform.goods.details

import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.goods.entity.comment.SelfReaction
import com.torletor.platform.view.state.LifecycleState

/**
 * Действия на экране.
 */
sealed class GoodsDetailsAction {

    object ScreenShown : GoodsDetailsAction()
    object Reload : GoodsDetailsAction()
    object SnackbarShown : GoodsDetailsAction()

    class OnRelatedGoodsClick(val goodsId: String) : GoodsDetailsAction()
    class OnViewAllRelatedClick(val appBarText: String) : GoodsDetailsAction()
    /**
     * Null is a valid payload here, so handlers must cover it besides any index.
     */
    class StampsSelected(val selectedIndex: Int?) : GoodsDetailsAction()

    /**
     * The click carries the analytics source, while the animation-end event carries the resulting
     * favorite flag.
     */
    sealed class ToggleFavorites : GoodsDetailsAction() {
        class OnClick(val goodsId: String, val source: AddRemoveSource) : ToggleFavorites()
        class ToggleAnimationEnded(val goodsId: String, val inFavorites: Boolean) : ToggleFavorites()
    }

    sealed class Composition : GoodsDetailsAction() {
        /**
         * Plain class, so two instances with the same flag are still not equal.
         */
        class HasVisualOverflow(val hasVisualOverflow: Boolean) : Composition()
        object ExpandClick : Composition()
    }

    /**
     * The open goodsId lets code read the id from any CartItem without matching the subtype.
     */
    sealed class CartItem(open val goodsId: String) : GoodsDetailsAction() {
        data class Increase(override val goodsId: String) : CartItem(goodsId)
        data class Decrease(override val goodsId: String) : CartItem(goodsId)
        data class AddToCart(override val goodsId: String) : CartItem(goodsId)
    }

    /**
     * Unlike CartItem, these carry no goods id, so the target item must come from outside the
     * action.
     */
    sealed class CurrentCartItem : GoodsDetailsAction() {
        object Increase : CurrentCartItem()
        object Decrease : CurrentCartItem()
        /**
         * Omitting the argument gives 0; for example, AddToCart() equals AddToCart(0).
         */
        data class AddToCart(val appliedStampsPerItem: Int = 0) : CurrentCartItem()
    }

    data class StartCartItemNotify(val goodsId: String) : GoodsDetailsAction()
    object StartCurrentCartItemNotify : GoodsDetailsAction()

    sealed class Comment : GoodsDetailsAction() {
        object Create : Comment()
        object OpenAll : Comment()
        data class Rate(val commentId: Int, val reaction: SelfReaction) : Comment()
    }

    sealed class Nutrition : GoodsDetailsAction() {
        class HasVisualOverflow(val hasVisualOverflow: Boolean) : Nutrition()
        object ExpandClick : Nutrition()
    }

    sealed class Description : GoodsDetailsAction() {
        class HasVisualOverflow(val hasVisualOverflow: Boolean) : Description()
        object ExpandClick : Description()
    }

    sealed class OtherProperties : GoodsDetailsAction() {
        object ExpandClick : OtherProperties()
    }

    sealed class FullscreenImages : GoodsDetailsAction() {
        data class ImageClick(val currentPage: Int) : FullscreenImages()
    }

    /**
     * Data class, so two events with the same LifecycleState compare equal.
     */
    data class OnLifecycleChanged(val lifecycleState: LifecycleState) : GoodsDetailsAction()
}
