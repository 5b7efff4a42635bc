/*
 * Builds the listing view states, plus the states for the bottom filter and sort buttons and the
 * category chips, from already-loaded data. getGoodsViewState pairs the products into two-per-row
 * rows, turns each product into preview data through the preview mapper and its LocalGoods entry,
 * and derives the list-effect params from the loader type and flags. The other public methods are
 * separate and have no shared state. Each result depends only on its arguments, plus context
 * strings for the placeholder and one toggle read for the items state.
 */
package com.torletor.platform.listing.android

import android.content.Context
import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.cart.entity.filters.GoodsProperty
import com.torletor.platform.cart.entity.filters.GoodsPropertyValue
import com.torletor.platform.favorites.GoodsWithAnimation
import com.torletor.platform.goods.android.mapper.GoodsToVerticalProductPreviewMapper
import com.torletor.platform.goods.entity.GoodsCategory
import com.torletor.platform.listing.android.mvi.NextPageLoadingItemType
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.uikit.components.ChipsData
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

class ListingViewStateMapper(
    private val context: Context,
    private val errorTextFormatter: ListingErrorTextFormatter,
    private val goodsToVerticalProductPreviewMapper: GoodsToVerticalProductPreviewMapper,
    private val togglesRepository: TogglesRepository,
) {

    fun getErrorViewState(
        isLoading: Boolean,
        throwable: Throwable,
    ): ListingViewState.Error {
        // Title and subtitle both come from the same throwable, so the error type picks both
        // texts.
        return ListingViewState.Error(
            title = errorTextFormatter.getFullscreenErrorTitle(throwable),
            subTitle = errorTextFormatter.getFullscreenErrorSubtitle(throwable),
            isLoading = isLoading
        )
    }


    fun getPlaceholderViewState(
        filterSettings: List<GoodsPropertyValue>
    ): ListingViewState.Placeholder {
        // The clear-filter button shows when any filter value is set, since distinctBy never turns
        // a non-empty list into an empty one. The button text is left empty, and the image is
        // always NOT_FOUND here.
        return ListingViewState.Placeholder(
            title = context.getString(R.string.lp_core_listing_android_we_dont_have_that),
            subTitle = context.getString(R.string.lp_core_listing_android_try_to_find_something_else),
            hasClearFilterButton = filterSettings
                .distinctBy { it.goodsPropertyId }
                .isNotEmpty(),
            buttonText = "",
            imageResource = ListingViewState.Placeholder.ImageResource.NOT_FOUND,
        )
    }

    fun getGoodsViewState(
        goodsWithAnimation: List<GoodsWithAnimation>?,
        localGoods: Map<String, LocalGoods>,
        isRefreshing: Boolean,
        isChipsVisible: Boolean,
        isLoading: Boolean,
        isBottomFloatingButtonsVisible: Boolean,
        loadingItemType: NextPageLoadingItemType?,
        favoritesButtonVisibilityMode: Int,
    ): ListingViewState.Items {
        // A null goods list is treated as empty and gives zero rows. The bought-earlier flag is
        // read from the toggles repository on every call.
        return ListingViewState.Items(
            isBottomFloatingButtonsVisible = isBottomFloatingButtonsVisible,
            isChipsVisible = isChipsVisible,
            itemsRows = createVerticalProductRowData(
                goodsWithAnimation = goodsWithAnimation.orEmpty(),
                favoritesButtonVisibilityMode = favoritesButtonVisibilityMode,
                localGoods = localGoods
            ),
            bottomLoaderType = loadingItemType,
            isLoading = isLoading,
            listStateLaunchedEffectParams = createListStateLaunchedEffectParams(
                isRefreshing = isRefreshing,
                bottomLoaderType = loadingItemType,
                isBottomFloatingButtonsVisible = isBottomFloatingButtonsVisible
            ),
            isBoughtEarlierVisible = togglesRepository.expSearchHistoryIsEnabled(),
        )
    }

    private fun createVerticalProductRowData(
        goodsWithAnimation: List<GoodsWithAnimation>,
        localGoods: Map<String, LocalGoods>,
        favoritesButtonVisibilityMode: Int
    ): List<ListingViewState.Items.VerticalProductRowData> {
        val rowElements = mutableListOf<ListingViewState.Items.VerticalProductRowData>()
        // Row count is the size divided by two, rounded up. For 5 products, (5 + 1) / 2 = 3 rows,
        // and row 2 takes index 4 as first and finds no index 5, so its second element is null. An
        // empty list gives no rows.
        repeat((goodsWithAnimation.size + 1) / 2) { rowId ->
            val firstElementIndex = rowId * 2
            val secondElementIndex = firstElementIndex + 1
            rowElements.add(
                ListingViewState.Items.VerticalProductRowData(
                    firstElement = mapToVerticalProductPreviewData(
                        goodsWithAnimation = goodsWithAnimation[firstElementIndex],
                        favoritesButtonVisibilityMode = favoritesButtonVisibilityMode,
                        localGoods = localGoods
                    ),
                    secondElement = goodsWithAnimation
                        .getOrNull(secondElementIndex)
                        ?.let {
                            // Mapped only when the pair partner exists.
                            mapToVerticalProductPreviewData(
                                goodsWithAnimation = it,
                                favoritesButtonVisibilityMode = favoritesButtonVisibilityMode,
                                localGoods = localGoods
                            )
                        },
                    index = rowId
                )
            )
        }
        return rowElements
    }

    private fun mapToVerticalProductPreviewData(
        goodsWithAnimation: GoodsWithAnimation,
        localGoods: Map<String, LocalGoods>,
        favoritesButtonVisibilityMode: Int
    ): VerticalProductPreviewData {
        // getValue throws NoSuchElementException when localGoods has no entry for the product id,
        // so the caller must supply one for every product in the list. The favorites visibility
        // mode is passed as chips, and isRestricted is always false for listing items.
        return goodsToVerticalProductPreviewMapper.map(
            goods = goodsWithAnimation.goods,
            favoritesAnimationRequired = goodsWithAnimation.favoritesAnimationRequired,
            localGoods = localGoods.getValue(goodsWithAnimation.goods.id),
            chips = favoritesButtonVisibilityMode,
            isRestricted = false
        )
    }

    /**
     * The first flag is true only for the Loading loader subtype. The arguments are positional, so
     * their order must match the ListStateLaunchedEffectParams constructor.
     */
    private fun createListStateLaunchedEffectParams(
        isRefreshing: Boolean,
        bottomLoaderType: NextPageLoadingItemType?,
        isBottomFloatingButtonsVisible: Boolean
    ) = ListStateLaunchedEffectParams(
        bottomLoaderType is NextPageLoadingItemType.Loading,
        isRefreshing,
        isBottomFloatingButtonsVisible,
    )

    fun getBottomFloatingButtonsViewState(
        filterSettings: List<GoodsPropertyValue>?,
        isLoading: Boolean,
        isBottomFloatingButtonsVisible: Boolean,
        goodsProperties: List<GoodsProperty>?
    ): BottomFloatingButtonsViewState {
        // Counts distinct property ids, not values: three selected values spread over two
        // properties give 2, so the informer shows "2". Zero gives an empty text.
        val selectedFilters =
            (filterSettings ?: emptyList()).distinctBy { it.goodsPropertyId }.size
        val isGoodsPropertiesNotEmpty = !goodsProperties.isNullOrEmpty()
        // Filters show only when properties exist, nothing is loading, and at least one property
        // has propertyCatalogueVisible not equal to false, so null counts as visible.
        val hasVisibleCatalogue = isGoodsPropertiesNotEmpty && !isLoading
                && goodsProperties?.any { it.propertyCatalogueVisible != false } == true
        val counterText = if (selectedFilters > 0) {
            selectedFilters.toString()
        } else ""
        // Sorting is hidden while loading. The animation duration is fixed at 400.
        return BottomFloatingButtonsViewState(
            isButtonsVisible = isBottomFloatingButtonsVisible,
            isFiltersVisible = hasVisibleCatalogue,
            isSortingVisible = !isLoading,
            filtersInformerText = counterText,
            animationDuration = 400,
        )
    }

    fun getChipsViewState(
        goodsCategories: List<GoodsCategory>?,
        selectedCategoryId: String?,
        isLoading: Boolean,
        isNextPageLoading: Boolean,
        isEnabled: Boolean,
        isVisible: Boolean,
    ): ChipsViewState {
        // Chips show as loading during either the first load or a next-page load. A chip is
        // selected when its id equals selectedCategoryId, so a null id selects none.
        return ChipsViewState(
            isChipsVisible = isVisible,
            isChipsLoading = isLoading || isNextPageLoading,
            chipsItems = (goodsCategories ?: emptyList()).map {
                ChipsViewState.ChipsItem(
                    chipsId = it.id,
                    chips = ChipsData(
                        text = it.name,
                        isSelected = selectedCategoryId == it.id
                    )
                )
            },
            chipsSelectingInProcess = isEnabled,
        )
    }

    fun isChipsVisible(
        goodsCategories: List<GoodsCategory>?,
        isLoading: Boolean,
        isNextPageLoading: Boolean,
        showChipsWhenNoChipsCandidatesExist: Boolean,
        error: Throwable?,
    ): Boolean {
        // By data alone, chips need more than one category and must not be in a loading state that
        // also has an error. For example, a single category gives false. The override flag makes
        // the result true whatever the data.
        val shouldChipsBeVisibleByData =
            !((isLoading || isNextPageLoading) && error != null) &&
                    (goodsCategories?.size ?: 0) > 1

        return showChipsWhenNoChipsCandidatesExist || shouldChipsBeVisibleByData
    }
}
