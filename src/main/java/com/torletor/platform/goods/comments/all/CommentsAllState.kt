/*
 * Holds one immutable snapshot of the comments screen: the goods, loaded comments, loading and
 * error flags, per-comment backups, local cart entries keyed by goods id, stamp count and a
 * pending snackbar. Two members derive the effective goods and its local entry.
 */
package com.torletor.platform.goods.comments.all

import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.comment.Comment
import com.torletor.platform.view.state.LifecycleState

data class CommentsAllState(
    val goods: Goods,
    val fullScreenError: Throwable?,
    val comments: List<Comment>,
    val isLoading: Boolean,
    val isAuthorized: Boolean?,
    val commentsBackup: Map<Int, Comment>,
    val isPurchased: Boolean?,
    val localGoods: Map<String, LocalGoods>,
    val updatedSyncedGoods: List<Goods>?,
    val stampsState: StampsState,
    val snackbarType: SnackbarType?,
    val lifecycleState: LifecycleState
) {
    data class StampsState(
        val availableStamps: Int
    )

    sealed class SnackbarType {
        data class Error(val throwable: Throwable) : SnackbarType()
        sealed class Stamps : SnackbarType() {
            object NotEnough : Stamps()
        }
        sealed class Notify : SnackbarType() {
            object Subscribe : Notify()
            object Unsubscribe : Notify()
        }
    }

    // The goods with label text and prices taken from the synced copy, if one exists
    val currentUpdatedGoods: Goods = updatedSyncedGoods?.find {
        // This is computed once per instance, and copy() recomputes it. A null list or no id match
        // leaves goods unchanged.
        it.id == goods.id
    }?.let {
        goods.copy(
            imageLabelText = it.imageLabelText,
            prices = it.prices
        )
    } ?: goods

    /**
     * A getter, so the map is read on each access; the result is null when goods.id has no entry.
     */
    val currentLocalGoods: LocalGoods?
        get() = localGoods[goods.id]
}
