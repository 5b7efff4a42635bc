/*
 * Defines every message the scan-history store accepts: user actions, load results, favorites and
 * cart operation outcomes, stamp handling and navigation requests. Objects carry no data, while
 * data classes carry the payload the reducer or middleware needs. ScanHistoryModel queues
 * Items.Request as the store's first effect, so loading the list starts without a call from the
 * UI. Other effects are passed to ScanHistoryModel.effect or emitted by middleware, whose output
 * type is this class.
 */
package com.torletor.platform.catalog.scanHistory.mvi

import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.cart.effect.GoodsItemNotifyEffect
import com.torletor.platform.cart.effect.GoodsOperationResultEffect
import com.torletor.platform.favorites.FavoritesResult
import com.torletor.platform.goods.android.entity.GoodsItemDto

sealed class ScanHistoryEffect {

    object SnackbarShown : ScanHistoryEffect()

    data class AuthStatusChanged(val isAuthorized: Boolean) : ScanHistoryEffect()

    object OnErrorButtonClicked : ScanHistoryEffect()

    sealed class Favorites : ScanHistoryEffect() {
        data class OnClick(val goodsId: String) : Favorites()
        data class OnResult(val favoritesResult: FavoritesResult) : Favorites()
        /**
         * AnimationEnded is a plain class, not a data class, so equality is by identity: two
         * instances with the same goodsId and inFavorites are not equal.
         */
        class AnimationEnded(val goodsId: String, val inFavorites: Boolean) : Favorites()
    }

    sealed class Items : ScanHistoryEffect() {
        object Request : Items()
        data class RequestError(val error: Throwable) : Items()
        data class Loaded(val goods: List<GoodsItemDto>) : Items()
        object ItemsScrolledToTop : Items()
        data class GoodsRowVisible(val indexes: List<Int>) : Items()
    }

    sealed class Navigate : ScanHistoryEffect() {
        data class ToGoodsDetails(val goodsId: String) : Navigate()
    }

    data class AvailableStampsLoaded(val availableStamps: Int) : ScanHistoryEffect()

    /**
     * StartGoodsOperation and Stamps.StartGoodsOperationWithStampsCheck carry the same fields but
     * are distinct types, so a when over effects must match each of them separately.
     */
    data class StartGoodsOperation(val goodsId: String, val operation: GoodsOperationUtils.Operation) : ScanHistoryEffect()

    data class GoodsOperationResult(val result: GoodsOperationResultEffect) : ScanHistoryEffect()

    sealed class BottomSheet : ScanHistoryEffect() {
        data class State(val isShow: Boolean) : BottomSheet()
    }

    sealed class Stamps : ScanHistoryEffect() {
        data class StartGoodsOperationWithStampsCheck(val goodsId: String, val operation: GoodsOperationUtils.Operation) :
            Stamps()

        object StartGoodsOperationStampsError : Stamps()

        data class ShowAddWithStampsDialog(val goodsId: String) : Stamps()

        /**
         * SelectStamps and StampsSelected both carry only an index and are different types, so
         * they are handled as separate cases.
         */
        data class SelectStamps(val index: Int) : Stamps()

        data class StampsSelected(val index: Int) : Stamps()
    }

    data class CartItemNotify(val notifyEffect: GoodsItemNotifyEffect) : ScanHistoryEffect()
}
