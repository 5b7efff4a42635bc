/*
 * Holds an immutable snapshot of a goods search and listing screen: query text, history and
 * suggestion lists, category chips, loaded goods with paging flags, filters, sorting, stamps and
 * one-off snackbar or error signals. Related fields are grouped into nested data classes, so a
 * change to one area is made with copy on that sub-state and then on the outer state. The only
 * derived value is updatedGoodsWithAnimation, which overlays synced label and price data onto the
 * loaded items each time it is read.
 */
package com.torletor.platform.catalog.search.mvi

import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.cart.entity.filters.GoodsProperty
import com.torletor.platform.cart.entity.filters.GoodsPropertyValue
import com.torletor.platform.cart.entity.filters.SortType
import com.torletor.platform.favorites.GoodsWithAnimation
import com.torletor.platform.goods.android.entity.GoodsCategoryDto
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.listing.android.mvi.NextPageLoadingItemType
import com.torletor.platform.view.state.LifecycleState

data class GoodsSearchState(
    val screenUuid: String,
    val listingScreenAnalyticsWasSent: Boolean,
    val isAuthorized: Boolean?,
    val screenFlow: ScreenFlow,
    val searchText: String,
    val isSearchLoading: Boolean,
    val searchForceUpdateCounter: Int,
    val history: List<String>?,
    val favorites: List<String>?,
    val suggestions: List<String>?,
    val suggestionsType: SuggestionsType?,
    val chipsState: ChipsState,
    val goodsItemsState: GoodsItemsState,
    val stampsState: StampsState,
    val filtersState: FiltersState,
    val sortingState: SortingState,
    val snackbarType: SnackbarType?,
    val commonError: Throwable?,
    val isShowBottomSheet: Boolean,
    val lifecycleState: LifecycleState,
    val keyboardShownOnStart: Boolean,
) {
    enum class ScreenFlow {
        SEARCH,
        LISTING
    }

    enum class SuggestionsType {
        HISTORY,
        SUGGESTION
    }

    data class FiltersState(
        val filters: List<GoodsProperty>?,
        val filtersValues: List<GoodsPropertyValue>?
    )

    data class SortingState(
        val isInitLoading: Boolean,
        val sortType: SortType,
    )

    data class GoodsItemsState(
        val categoryId: String?,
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
        val needScrollItemsToTop: Boolean,
    ) {
        // подставляет в товары текст лейбла и цены из синхронизированных товаров с тем же id
        val updatedGoodsWithAnimation: List<GoodsWithAnimation>? get() {
            // Computed on every access and never cached; it is null when items is null, otherwise
            // a list of the same size and order as items. Each item is matched by a linear find,
            // so the cost grows with the number of items times the number of synced goods.
            // Example: items A and B with synced goods holding only B give A unchanged and B
            // carrying B's synced label and prices.
            return items?.map { goodsWithAnimation ->
                val syncedGoods = updatedSyncedGoods?.find { it.id == goodsWithAnimation.goods.id }
                if (syncedGoods != null) {
                    // Only imageLabelText and prices are replaced; every other goods field and the
                    // wrapper's own fields are kept.
                    goodsWithAnimation.copy(
                        goods = goodsWithAnimation.goods.copy(
                            imageLabelText = syncedGoods.imageLabelText,
                            prices = syncedGoods.prices,
                        )
                    )
                } else {
                    goodsWithAnimation
                }
            }
        }
    }

    /**
     * Sealed, so a when over the snackbar kinds can be exhaustive without an else branch.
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

    data class ChipsState(
        val isInitLoading: Boolean,
        val isChipsLoading: Boolean,
        val chipsSelectingInProcess: Boolean,
        val chips: List<GoodsCategoryDto>?,
        val filteredChips: List<GoodsCategoryDto>?,
        val selectedId: String?,
    )

    data class StampsState(
        val availableStamps: Int,
        val stampsBottomSheetState: StampsBottomSheetState,
    )

    data class StampsBottomSheetState(
        val selectedGoodsId: String?,
        val sortedStamps: List<Goods.GoodsPromoChipsPrice>,
        val selectedTabIndex: Int,
    )
}
