/*
 * Maps each GoodsListingState snapshot to a complete GoodsListingViewState and is used as a plain
 * function value. The chip list is computed first and reused for both chip visibility and the chip
 * view state. The showContent flag is shared by the floating buttons and the goods list. Most
 * sub-states are delegated to ListingViewStateMapper. This class itself chooses the snackbar text
 * and icon and builds the stamps bottom sheet from the currently selected goods item.
 */
package com.torletor.platform.catalog.listing

import android.content.Context
import com.torletor.platform.catalog.R
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import com.torletor.platform.catalog.listing.viewstate.GoodsListingViewState
import com.torletor.platform.goods.android.StampsTabsCreator
import com.torletor.platform.goods.android.entity.toDomain
import com.torletor.platform.listing.android.ListingErrorTextFormatter
import com.torletor.platform.listing.android.ListingViewStateMapper
import com.torletor.platform.listing.android.SnackbarViewState
import com.torletor.uikit.components.Snackbars
import java.math.BigDecimal

internal class GoodsListingStateToViewStateMapper(
    private val arguments: GoodsListingArguments,
    private val stampsTabsCreator: StampsTabsCreator,
    private val listingViewStateMapper: ListingViewStateMapper,
    private val context: Context,
    private val errorTextFormatter: ListingErrorTextFormatter,
) : (GoodsListingState) -> GoodsListingViewState {

    override fun invoke(state: GoodsListingState): GoodsListingViewState {
        // chips are filtered by the whitelist only when there is no parent
        val filteredIds = if (arguments.parentId == null) state.chipsState.filteredIds else null
        // Example: with parentId null, filteredIds {1, 3} and chips with ids 1, 2, 3, only chips 1
        // and 3 remain. If parentId is set or filteredIds is null, every chip is kept. A null chip
        // list gives an empty list.
        val chips = state.chipsState.chips.orEmpty().filter { dto ->
            filteredIds?.contains(dto.id) ?: true
        }.map { it.toDomain() }

        // Content counts as shown only when there is no common error and the first page has
        // finished loading.
        val showContent = state.commonError == null && !state.goodsItemsState.isFirstPageLoading
        val chipsVisible = listingViewStateMapper.isChipsVisible(
            goodsCategories = chips,
            showChipsWhenNoChipsCandidatesExist = state.chipsState.isInitLoading,
            isNextPageLoading = state.goodsItemsState.isInitLoading,
            isLoading = state.chipsState.isChipsLoading,
            error = state.commonError
        )

        // isLoading is always false here; the app bar title falls back to the state's category
        // name when the argument text is empty.
        return GoodsListingViewState(
            appBarText = arguments.appBarText.ifEmpty { state.categoryName },
            isLoading = false,
            listingViewState = getListingViewState(
                state = state,
                chipsVisible = chipsVisible,
                showContent = showContent,
            ),
            chipsViewState = listingViewStateMapper.getChipsViewState(
                goodsCategories = chips,
                selectedCategoryId = state.chipsState.selectedId,
                isLoading = state.chipsState.isChipsLoading,
                isNextPageLoading = state.goodsItemsState.isInitLoading,
                isEnabled = state.chipsState.chipsSelectingInProcess,
                isVisible = chipsVisible
            ),
            bottomFloatingButtonsViewState = listingViewStateMapper.getBottomFloatingButtonsViewState(
                filterSettings = state.goodsItemsState.filterSettings,
                isLoading = isGoodsItemsEmpty(state),
                isBottomFloatingButtonsVisible = showContent,
                goodsProperties = state.filtersState.filters
            ),
            snackbarViewState = when (val snackbarType = state.snackbarType) {
                // Every snackbar type, including null, yields a view state. A null type gives an
                // error-icon snackbar whose text comes from the formatter called with null.
                GoodsListingState.SnackbarType.Stamps.NotEnough -> SnackbarViewState(
                    text = context.getString(R.string.lp_core_goods_android_not_enough_stamps),
                    icon = Snackbars.BodyStart.Icon.Error
                )
                is GoodsListingState.SnackbarType.Error -> SnackbarViewState(
                    text = errorTextFormatter.getSnackbarErrorText(snackbarType.throwable),
                    icon = Snackbars.BodyStart.Icon.Error
                )
                GoodsListingState.SnackbarType.Notify.Subscribe -> SnackbarViewState(
                    text = context.getString(R.string.lp_core_cart_android_successfully_subscribed),
                    icon = Snackbars.BodyStart.Icon.Success
                )
                GoodsListingState.SnackbarType.Notify.Unsubscribe -> SnackbarViewState(
                    text = context.getString(R.string.lp_core_cart_android_successfully_unsubscribed),
                    icon = Snackbars.BodyStart.Icon.Success
                )
                null -> SnackbarViewState(
                    text = errorTextFormatter.getSnackbarErrorText(null),
                    icon = Snackbars.BodyStart.Icon.Error
                )
            },
            stampsBottomSheetViewState = mapStampsViewState(state)
        )
    }

    private fun mapStampsViewState(
        state: GoodsListingState
    ): GoodsListingViewState.StampsBottomSheetViewState {
        // Looks up the item whose id equals selectedGoodsId among the updated goods. If there is
        // no match, or the list is null, the title is empty and the stamps list is empty.
        val stampsBottomSheetState = state.stampsState.stampsBottomSheetState
        val updatedGoodsWithAnimation = state.goodsItemsState.getUpdatedGoodsWithAnimation()
        val goods = updatedGoodsWithAnimation
            ?.firstOrNull { it.goods.id == stampsBottomSheetState.selectedGoodsId }
            ?.goods

        return GoodsListingViewState.StampsBottomSheetViewState(
            isShow = state.isShowBottomSheet,
            goodsId = stampsBottomSheetState.selectedGoodsId.orEmpty(),
            titleText = goods?.name.orEmpty(),
            stamps = goods?.let {
                // A missing regular price is passed as BigDecimal.ZERO, so stamps are still
                // created for goods without a price.
                stampsTabsCreator.createStamps(
                    stampsBottomSheetState.sortedStamps,
                    goods.prices.costRegular ?: BigDecimal.ZERO
                )
            }.orEmpty(),
            selectedIndex = stampsBottomSheetState.selectedTabIndex
        )
    }

    /**
     * Branches are checked in order, so a common error wins even when the goods list is also
     * empty; the placeholder is shown only for an empty list after the first page has loaded.
     */
    private fun getListingViewState(
        state: GoodsListingState,
        chipsVisible: Boolean,
        showContent: Boolean
    ) = when {
        state.commonError != null -> listingViewStateMapper.getErrorViewState(
            isLoading = state.chipsState.isChipsLoading && state.goodsItemsState.isFirstPageLoading,
            throwable = state.commonError
        )
        // An empty list while the first page is still loading falls through to the goods branch,
        // which then receives isLoading true.
        isGoodsItemsEmpty(state) && state.goodsItemsState.isFirstPageLoading.not() -> {
            listingViewStateMapper.getPlaceholderViewState(
                filterSettings = state.goodsItemsState.filterSettings.orEmpty(),
            )
        }
        else -> {
            // The scroll-to-top flag is passed as the refreshing indicator of the goods view.
            val needScrollItemsToTop = state.goodsItemsState.needScrollItemsToTop
            listingViewStateMapper.getGoodsViewState(
                goodsWithAnimation = state.goodsItemsState.getUpdatedGoodsWithAnimation(),
                localGoods = state.goodsItemsState.localGoods,
                isRefreshing = needScrollItemsToTop,
                isChipsVisible = chipsVisible,
                isLoading = state.goodsItemsState.isFirstPageLoading,
                isBottomFloatingButtonsVisible = showContent,
                loadingItemType = state.goodsItemsState.nextPageLoadingItemType,
                favoritesButtonVisibilityMode = state.stampsState.availableStamps
            )
        }
    }

    /**
     * A null list counts as empty. The same result also feeds the floating buttons' isLoading
     * flag.
     */
    private fun isGoodsItemsEmpty(state: GoodsListingState): Boolean =
        state.goodsItemsState.getUpdatedGoodsWithAnimation().isNullOrEmpty()
}
