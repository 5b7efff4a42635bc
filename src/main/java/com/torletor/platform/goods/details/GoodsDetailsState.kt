/*
 * Holds the immutable state of a goods details screen: the goods, its comments, expandable
 * sections, related goods, stamps, local goods entries and a pending snackbar. Derived getters are
 * recomputed on each access and merge later synced data into the shown goods by id, taking only
 * prices and image label text from the synced copies. The goods id falls back to the id given on
 * opening while goods equals Goods.EMPTY, so lookups by id work before loading ends.
 */
package com.torletor.platform.goods.details

import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.favorites.GoodsWithAnimation
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.comment.Comment
import com.torletor.platform.view.state.LifecycleState

data class GoodsDetailsState(
    val isVideoReviewsShowed: Boolean,
    val initialGoodsId: String,
    val isLoading: Boolean,
    val fullScreenError: Throwable?,
    val goods: Goods,
    val comments: List<Comment>?,
    val isManyComments: Boolean,
    val isAuthorized: Boolean?,
    val visibleProperties: List<Goods.Property>?,
    val compositionExpandable: Expandable,
    val otherPropertiesExpandable: Expandable,
    val descriptionExpandable: Expandable,
    val relatedGoodsState: RelatedGoodsState,
    val localGoods: Map<String, LocalGoods>,
    val updatedSyncedGoods: List<Goods>?,
    val snackbarType: SnackbarType?,
    val commentsBackup: Map<Int, Comment>,
    val commentsCount: Int?,
    val isPurchased: Boolean,
    val nutritionExpandable: Expandable,
    val stampsState: StampsState,
    val lifecycleState: LifecycleState
) {

    // Until the goods are loaded, the id passed on opening is used
    val goodsId: String
        get() = if (goods == Goods.EMPTY) initialGoodsId else goods.id

    /**
     * Looks up the synced entry with the current goodsId; if one is found, returns a copy of goods
     * whose prices and image label text come from it, keeping every other field. With a null list
     * or no match, goods is returned as is.
     */
    val updatedGoods
        get() = updatedSyncedGoods
            ?.find { it.id == goodsId }
            ?.let { syncedGoods ->
                goods.copy(
                    prices = syncedGoods.prices,
                    imageLabelText = syncedGoods.imageLabelText
                )
            }
            ?: goods

    /**
     * Applies the same overlay to each related item by its own id, keeping list order and size;
     * items without a synced match are returned unchanged.
     */
    val updatedRelatedGoodsWithAnimation
        get() = relatedGoodsState.relatedGoodsWithAnimation.map { goodsWithAnimation ->
            val matchingGoods = updatedSyncedGoods?.find { it.id == goodsWithAnimation.goods.id }
            if (matchingGoods != null) {
                goodsWithAnimation.copy(
                    goods = goodsWithAnimation.goods.copy(
                        imageLabelText = matchingGoods.imageLabelText,
                        prices = matchingGoods.prices
                    )
                )
            } else {
                goodsWithAnimation
            }
        }

    /**
     * Null when there is no local entry for the current id.
     */
    val currentLocalGoods get() = localGoods[goodsId]

    data class StampsState(
        val stamps: List<Goods.GoodsPromoChipsPrice>,
        val availableStamps: Int,
        val selectedIndex: Int?,
    ) {

        /**
         * Evaluated once when the state is built, so selectedIndex must be null or a valid index
         * into stamps.
         */
        val selectedStamps: Goods.GoodsPromoChipsPrice? = selectedIndex?.let { stamps[it] }

    }

    data class RelatedGoodsState(
        val isLoading: Boolean,
        val relatedGoodsWithAnimation: List<GoodsWithAnimation>
    )

    data class Expandable(
        val isExpanded: Boolean,
        val hasVisualOverflow: Boolean,
    )

    sealed class SnackbarType {
        object CommentAdded : SnackbarType()
        data class Error(val throwable: Throwable) : SnackbarType()
        sealed class Notify : SnackbarType() {
            object Subscribe : Notify()
            object Unsubscribe : Notify()
        }
        sealed class Stamps : SnackbarType() {
            object NotEnough : Stamps()
            object DeleteBeforeAdd : Stamps()
        }
    }

}
