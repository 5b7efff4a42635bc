/*
 * Turns the search screen's state into the view state it renders, in one pass. invoke copies the
 * search-bar fields, picks the center content by screen flow, builds a snackbar from the snackbar
 * type and assembles the stamps bottom sheet. Listing content goes through ListingViewStateMapper.
 * getListingContent computes chip visibility and the no-error-and-not-loading flag once and hands
 * them to both the listing view state and the floating buttons, so the two stay consistent. The
 * mapper keeps nothing between calls; it reads only the state, its injected mappers and formatter,
 * and Context string resources.
 */
package com.torletor.platform.catalog.search

import android.content.Context

import com.torletor.platform.catalog.R
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.goods.android.StampsTabsCreator
import com.torletor.platform.goods.android.entity.toDomain
import com.torletor.platform.listing.android.ListingErrorTextFormatter
import com.torletor.platform.listing.android.ListingViewState
import com.torletor.platform.listing.android.ListingViewStateMapper
import com.torletor.platform.listing.android.SnackbarViewState
import com.torletor.uikit.components.Snackbars

import java.math.BigDecimal

internal class GoodsSearchStateToViewStateMapper(
    private val listingViewStateMapper: ListingViewStateMapper,
    private val stampsTabsCreator: StampsTabsCreator,
    private val context: Context,
    private val errorTextFormatter: ListingErrorTextFormatter
) : (GoodsSearchState) -> GoodsSearchViewState {

    override fun invoke(state: GoodsSearchState): GoodsSearchViewState {
        return GoodsSearchViewState(
            searchText = state.searchText,
            isSearchLoading = state.isSearchLoading,
            searchForceUpdateCounter = state.searchForceUpdateCounter,
            centerContent = getCenterContent(state),
            snackbarViewState = when (val snackbarType = state.snackbarType) {
                GoodsSearchState.SnackbarType.Stamps.NotEnough -> {
                    SnackbarViewState(
                        text = context.getString(R.string.lp_core_goods_android_not_enough_stamps),
                        icon = Snackbars.BodyStart.Icon.Error
                    )
                }
                is GoodsSearchState.SnackbarType.Error -> {
                    SnackbarViewState(
                        text = errorTextFormatter.getSnackbarErrorText(snackbarType.throwable),
                        icon = Snackbars.BodyStart.Icon.Error
                    )
                }
                // Only the subscribe and unsubscribe notifications use the success icon; the
                // stamps and error cases use the error icon.
                GoodsSearchState.SnackbarType.Notify.Subscribe -> {
                    SnackbarViewState(
                        text = context.getString(R.string.lp_core_cart_android_successfully_subscribed),
                        icon = Snackbars.BodyStart.Icon.Success
                    )
                }
                GoodsSearchState.SnackbarType.Notify.Unsubscribe -> {
                    SnackbarViewState(
                        text = context.getString(R.string.lp_core_cart_android_successfully_unsubscribed),
                        icon = Snackbars.BodyStart.Icon.Success
                    )
                }
                null -> {
                    SnackbarViewState(
                        text = errorTextFormatter.getSnackbarErrorText(null),
                        icon = Snackbars.BodyStart.Icon.Error
                    )
                }
            },
            stampsBottomSheetViewState = mapStampsViewState(state),
            keyboardPopAvailable = !state.keyboardShownOnStart
        )
    }

    /**
     * Looks up the selected goods by id in updatedGoodsWithAnimation. If the list is null, the
     * selected id is null or nothing matches, the sheet gets an empty title and an empty stamp
     * list. The goodsId and selectedIndex still come straight from the bottom sheet state.
     */
    fun mapStampsViewState(state: GoodsSearchState): GoodsSearchViewState.StampsBottomSheetViewState {
        val stampsBottomSheetState = state.stampsState.stampsBottomSheetState
        val goods = state.goodsItemsState.updatedGoodsWithAnimation
            ?.firstOrNull { it.goods.id == stampsBottomSheetState.selectedGoodsId }?.goods
        return GoodsSearchViewState.StampsBottomSheetViewState(
            isShow = state.isShowBottomSheet,
            goodsId = stampsBottomSheetState.selectedGoodsId.orEmpty(),
            titleText = goods?.name.orEmpty(),
            stamps = goods?.let {
                stampsTabsCreator.createStamps(
                    sortedStamps = stampsBottomSheetState.sortedStamps,
                    priceWithoutStamps = it.prices.costRegular ?: BigDecimal.ZERO
                )
            } ?: emptyList(),
            selectedIndex = stampsBottomSheetState.selectedTabIndex,
        )
    }

    /**
     * The when covers both screen flows, so adding a flow value forces a branch here.
     */
    fun getCenterContent(state: GoodsSearchState): GoodsSearchViewState.CenterContent =
        when (state.screenFlow) {
            GoodsSearchState.ScreenFlow.SEARCH -> getSearchContent(state)
            GoodsSearchState.ScreenFlow.LISTING -> getListingContent(state)
        }

    /**
     * HISTORY always yields History. SUGGESTION yields Suggestions only for a non-null, non-empty
     * list; otherwise, and for any other suggestions type, the Search content wraps null.
     */
    fun getSearchContent(state: GoodsSearchState): GoodsSearchViewState.CenterContent.Search =
        GoodsSearchViewState.CenterContent.Search(
            when (state.suggestionsType) {
                GoodsSearchState.SuggestionsType.HISTORY -> {
                    GoodsSearchViewState.CenterContent.Search.SuggestionsCenterContent.History(
                        favorites = state.favorites,
                        history = state.history
                    )
                }
                GoodsSearchState.SuggestionsType.SUGGESTION -> {
                    state.suggestions?.takeIf { it.isNotEmpty() }?.let {
                        GoodsSearchViewState.CenterContent.Search.SuggestionsCenterContent.Suggestions(it)
                    }
                }
                else -> null
            }
        )

    fun getListingContent(state: GoodsSearchState): GoodsSearchViewState.CenterContent.Listing {
        // This flag is reused both as the floating buttons' visibility and as an input to the
        // goods view state.
        val noErrorAndNotLoading = state.commonError == null && !state.goodsItemsState.isFirstPageLoading
        val categories = state.chipsState.filteredChips?.map { it.toDomain() }
        // While goods are in their initial load, chips are shown without asking the listing
        // mapper. Otherwise the mapper decides from categories, loading flags and the common
        // error.
        val isChipsVisible = state.goodsItemsState.isInitLoading || listingViewStateMapper.isChipsVisible(
            goodsCategories = categories,
            isLoading = state.chipsState.isInitLoading,
            isNextPageLoading = state.goodsItemsState.isInitLoading,
            showChipsWhenNoChipsCandidatesExist = state.chipsState.isChipsLoading,
            error = state.commonError
        )
        // The computed visibility is passed in, so the chips view state agrees with the
        // isChipsVisible given to the listing view state.
        val chipsViewState = listingViewStateMapper.getChipsViewState(
            goodsCategories = categories,
            selectedCategoryId = state.chipsState.selectedId,
            isLoading = state.chipsState.isChipsLoading,
            isNextPageLoading = state.goodsItemsState.isInitLoading,
            isEnabled = state.chipsState.chipsSelectingInProcess,
            isVisible = isChipsVisible
        )
        // The floating buttons are treated as loading whenever the goods list is null or empty.
        // They are visible only when there is no common error and the first page is not loading.
        return GoodsSearchViewState.CenterContent.Listing(
            listingViewState = getListingViewState(
                state = state,
                isChipsVisible = isChipsVisible,
                noErrorAndNotLoading = noErrorAndNotLoading
            ),
            chipsViewState = chipsViewState,
            bottomFloatingButtonsViewState = listingViewStateMapper.getBottomFloatingButtonsViewState(
                filterSettings = state.goodsItemsState.filterSettings,
                isLoading = isGoodsItemsEmpty(state),
                isBottomFloatingButtonsVisible = noErrorAndNotLoading,
                goodsProperties = state.filtersState.filters
            )
        )
    }

    fun getListingViewState(
        state: GoodsSearchState,
        isChipsVisible: Boolean,
        noErrorAndNotLoading: Boolean,
    ): ListingViewState {
        // Branch order decides precedence: a common error wins even over an empty list. The
        // placeholder needs an empty list with no first-page load in progress. For example, no
        // error, an empty list and isFirstPageLoading true fall through to the goods view state
        // with isLoading true.
        return when {
            // The error view reports loading only while chips and the first page are both loading.
            state.commonError != null -> listingViewStateMapper.getErrorViewState(
                isLoading = state.chipsState.isChipsLoading && state.goodsItemsState.isFirstPageLoading,
                throwable = state.commonError
            )
            isGoodsItemsEmpty(state) && !state.goodsItemsState.isFirstPageLoading -> {
                // Null filter settings become an empty value before reaching the placeholder.
                listingViewStateMapper.getPlaceholderViewState(
                    filterSettings = state.goodsItemsState.filterSettings.orEmpty()
                )
            }
            else -> listingViewStateMapper.getGoodsViewState(
                goodsWithAnimation = state.goodsItemsState.updatedGoodsWithAnimation,
                localGoods = state.goodsItemsState.localGoods,
                isRefreshing = state.goodsItemsState.needScrollItemsToTop,
                isChipsVisible = isChipsVisible,
                isLoading = state.goodsItemsState.isFirstPageLoading,
                isBottomFloatingButtonsVisible = noErrorAndNotLoading,
                loadingItemType = state.goodsItemsState.nextPageLoadingItemType,
                favoritesButtonVisibilityMode = state.stampsState.availableStamps,
            )
        }
    }

    /**
     * A null list and an empty list count the same, both here and in the floating buttons' loading
     * flag.
     */
    fun isGoodsItemsEmpty(state: GoodsSearchState) =
        state.goodsItemsState.updatedGoodsWithAnimation.isNullOrEmpty()

}
