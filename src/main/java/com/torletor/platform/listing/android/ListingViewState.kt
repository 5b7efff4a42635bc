/*
 * Defines the three states a listing screen can show: a placeholder with texts and an image kind,
 * a grid of products paired two per row with loader and visibility flags, and an error with title
 * texts and a loading flag.
 */
package com.torletor.platform.listing.android

import androidx.compose.runtime.Immutable
import com.torletor.platform.listing.android.mvi.NextPageLoadingItemType
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

@Immutable
sealed class ListingViewState {

    class Placeholder(
        val title: String,
        val subTitle: String,
        val hasClearFilterButton: Boolean,
        val buttonText: String,
        val imageResource: ImageResource
    ) : ListingViewState() {

        enum class ImageResource {
            NOT_FOUND,
            EMPTY,
        }

    }


    @Immutable
    class Items(
        val isBottomFloatingButtonsVisible: Boolean,
        val isChipsVisible: Boolean,
        val itemsRows: List<VerticalProductRowData>,
        val bottomLoaderType: NextPageLoadingItemType?,
        val isLoading: Boolean,
        val listStateLaunchedEffectParams: ListStateLaunchedEffectParams,
        val isBoughtEarlierVisible: Boolean,
    ) : ListingViewState() {

        /**
         * One grid row, holding the products at positions 2·index and 2·index + 1 of the source
         * list.
         */
        @Immutable
        data class VerticalProductRowData(
            val firstElement: VerticalProductPreviewData,
            val secondElement: VerticalProductPreviewData?,
            // Порядковый номер ряда в списке
            val index: Int
        )

    }

    class Error(
        val title: String,
        val subTitle: String,
        val isLoading: Boolean
    ) : ListingViewState()

}
