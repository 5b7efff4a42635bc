/*
 * Immutable state of the goods search screen, combining the query text and loading flag, a center
 * area that is either a listing or search suggestions, a snackbar, and a stamps bottom sheet.
 */
package com.torletor.platform.catalog.search

import com.torletor.platform.goods.android.StampsTabItem
import com.torletor.platform.listing.android.BottomFloatingButtonsViewState
import com.torletor.platform.listing.android.ChipsViewState
import com.torletor.platform.listing.android.ListingViewState
import com.torletor.platform.listing.android.SnackbarViewState

/**
 * Being a data class, each change is made with copy(), and equality lets observers skip redraws
 * when nothing changed.
 */
data class GoodsSearchViewState(
    val searchText: String,
    val isSearchLoading: Boolean,
    val searchForceUpdateCounter: Int,
    val centerContent: CenterContent,
    val snackbarViewState: SnackbarViewState,
    val stampsBottomSheetViewState: StampsBottomSheetViewState,
    val keyboardPopAvailable: Boolean,
) {
    /**
     * State of the stamps bottom sheet for one goodsId, kept in the screen state even while isShow
     * is false.
     */
    data class StampsBottomSheetViewState(
        val isShow: Boolean,
        val goodsId: String,
        val titleText: String,
        val stamps: List<StampsTabItem>,
        val selectedIndex: Int,
    )

    /**
     * Sealed, so a when over the center content must handle both Listing and Search.
     */
    sealed class CenterContent {
        /**
         * Shows the listing together with its chips and its bottom floating buttons.
         */
        data class Listing(
            val listingViewState: ListingViewState,

            val chipsViewState: ChipsViewState,

            /**
             * Нижние плавающие кнопки к списку
             */
            val bottomFloatingButtonsViewState: BottomFloatingButtonsViewState,

            ) : CenterContent()

        /**
         * A null suggestionsCenterContent means search mode with neither history nor suggestions
         * shown.
         */
        data class Search(
            val suggestionsCenterContent: SuggestionsCenterContent?
        ) : CenterContent() {
            /**
             * In History, either list may be null, while Suggestions always carries a non-null
             * list.
             */
            sealed class SuggestionsCenterContent {
                /**
                 * Избранное и история запросов
                 */
                data class History(
                    val favorites: List<String>?,
                    val history: List<String>?,
                ) : SuggestionsCenterContent()

                /**
                 * Предположения, дополнения запроса
                 */
                data class Suggestions(
                    val suggestions: List<String>,
                ) : SuggestionsCenterContent()
            }

        }
    }
}
