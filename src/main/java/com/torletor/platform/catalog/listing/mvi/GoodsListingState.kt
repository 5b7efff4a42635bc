/*
 * Holds the immutable state of a goods listing screen: one root data class groups nested data
 * classes for category chips, stamps, goods paging, filters and sorting, plus screen-wide error,
 * snackbar, authorization and bottom sheet fields. Each part is a data class, so it is changed by
 * copying into a new object.
 */
package com.torletor.platform.catalog.listing.mvi

import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.cart.entity.filters.GoodsProperty
import com.torletor.platform.cart.entity.filters.GoodsPropertyValue
import com.torletor.platform.cart.entity.filters.SortType
import com.torletor.platform.favorites.GoodsWithAnimation
import com.torletor.platform.goods.android.entity.GoodsCategoryDto
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.listing.android.mvi.NextPageLoadingItemType
import com.torletor.platform.view.state.LifecycleState

/**
 * isAuthorized, commonError and snackbarType are nullable, so each has a null case apart from its
 * values.
 */
internal data class GoodsListingState(
    val screenUuid: String,
    val chipsState: ChipsState,
    val stampsState: StampsState,
    val goodsItemsState: GoodsItemsState,
    val filtersState: FiltersState,
    val sortingState: SortingState,
    val commonError: Throwable?,
    val snackbarType: SnackbarType?,
    val isAuthorized: Boolean?,
    val isShowBottomSheet: Boolean,
    val lifecycleState: LifecycleState,
    val categoryName: String
) {

    /**
     * chips, selectedId and filteredIds are nullable, so a null list is a separate case from an
     * empty one.
     */
    data class ChipsState(
        val isInitLoading: Boolean,
        val isChipsLoading: Boolean,
        val chipsSelectingInProcess: Boolean,
        val chips: List<GoodsCategoryDto>?,
        val selectedId: String?,
        val filteredIds: List<String>?
    )

    data class StampsState(
        val availableStamps: Int,
        val stampsBottomSheetState: StampsBottomSheetState
    )

    data class StampsBottomSheetState(
        val selectedGoodsId: String?,
        val sortedStamps: List<Goods.GoodsPromoChipsPrice>,
        val selectedTabIndex: Int
    )

    /**
     * Error carries a Throwable, while the Notify and Stamps branches hold singleton objects, so
     * an exhaustive when must cover Error, Subscribe, Unsubscribe and NotEnough.
     */
    sealed class SnackbarType {
        data class Error(val throwable: Throwable) : SnackbarType()

        sealed class Notify : SnackbarType() {
            object Subscribe : Notify()
            object Unsubscribe : Notify()
        }

        sealed class Stamps : SnackbarType() {
            object NotEnough : Stamps()
        }
    }

    /**
     * getUpdatedGoodsWithAnimation returns null when items is null, keeps an item unchanged when
     * no synced goods shares its id, and uses only the first match per id; items A and B with
     * synced A gives updated A and unchanged B.
     */
    data class GoodsItemsState(
        val categoryId: String?,
        val goodsIds: List<String>?,
        val exclusive: Boolean?,
        val trend: Boolean?,
        val novelty: Boolean?,
        val isInitLoading: Boolean,
        val isFirstPageLoading: Boolean,
        val isNextPageHasAlreadyBeenRequested: Boolean,
        val nextPageLoadingItemType: NextPageLoadingItemType?,
        val items: List<GoodsWithAnimation>?,
        val updatedSyncedGoods: List<Goods>?,
        val localGoods: Map<String, LocalGoods>,
        val loadedItemsCount: Int,
        val totalItemsCount: Int,
        val filterSettings: List<GoodsPropertyValue>?,
        val needScrollItemsToTop: Boolean
    ) {

        // Takes the label text and prices of matching synced goods into the listed items.
        fun getUpdatedGoodsWithAnimation(): List<GoodsWithAnimation>? = items?.map { goodsWithAnimation ->
            updatedSyncedGoods?.find { it.id == goodsWithAnimation.goods.id }?.let { updatedGoods ->
                goodsWithAnimation.copy(
                    goods = goodsWithAnimation.goods.copy(
                        imageLabelText = updatedGoods.imageLabelText,
                        prices = updatedGoods.prices
                    )
                )
            } ?: goodsWithAnimation
        }
    }

    data class FiltersState(
        val filters: List<GoodsProperty>?,
        val filtersValues: List<GoodsPropertyValue>?
    )

    /**
     * sortType is non-null, so a sort value exists even while isInitLoading is true.
     */
    data class SortingState(
        val isInitLoading: Boolean,
        val sortType: SortType
    )
}
