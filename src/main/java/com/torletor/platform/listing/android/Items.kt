/*
 * Renders the product listing as a two-column vertical list inside a LazyColumn. ListingItems
 * gathers the composable-scoped resources, which are a breathing loading color and the battery
 * button painters. It hands them to listingItems, which builds the list in a fixed order. First
 * comes an optional top slot for chips. Then either three rows of skeleton placeholders appear
 * while loading, or the product rows appear followed by a next-page footer. Last comes an optional
 * bottom slot for floating buttons.
 */
package com.torletor.platform.listing.android

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lansatec.core.ui.scrolls.scrollEnabled
import com.torletor.platform.listing.android.mvi.NextPageLoadingItemType
import com.torletor.uikit.Theme
import com.torletor.uikit.components.BatteryButtons
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.productpreview.MaxiVerticalProductCarcass
import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreview
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData
import com.torletor.uikit.extensions.AnimationParams
import com.torletor.uikit.extensions.fadingInfiniteLoadingAnimationState

@Composable
internal fun ListingItems(
    stateWithListeners: ListingViewStateWithListeners.Items,
    goodsLazyListState: LazyListState,
) {
    // The State object is passed down instead of its value, so the color is read only inside the
    // placeholder items, where the animation drives recomposition.
    val loadingColor = fadingInfiniteLoadingAnimationState(
        AnimationParams.mainBgBreatheAnimationParams()
    )

    // Obtained once here and passed through the list builders, so every product card gets the same
    // painter instances.
    val minusPainter = BatteryButtons.minusPainter()
    val plusPainter = BatteryButtons.plusPainter()

    LazyColumn(
        modifier = Modifier
            .scrollEnabled(enabled = !stateWithListeners.viewState.isLoading),
        state = goodsLazyListState,
        contentPadding = PaddingValues(vertical = 12.dp),
    ) {
        listingItems(
            stateWithListeners = stateWithListeners,
            loadingColor = loadingColor,
            minusPainter = minusPainter,
            plusPainter = plusPainter,
        )
    }
}

/**
 * Builds content into any LazyListScope. backgroundColor tints each product and placeholder row
 * and defaults to transparent.
 */
internal fun LazyListScope.listingItems(
    stateWithListeners: ListingViewStateWithListeners.Items,
    loadingColor: State<Color>,
    backgroundColor: Color = Color.Transparent,
    minusPainter: Painter,
    plusPainter: Painter,
) {
    val viewState = stateWithListeners.viewState

    // Chips
    if (viewState.isChipsVisible) {
        paddingSpaceForChips()
    }
    // Items (content)
    if (viewState.isLoading) {
        // Loading replaces both the product rows and the footer, so a next-page retry button never
        // shows during a full reload.
        loadingItems(
            backgroundColor = backgroundColor,
            loadingColor = loadingColor,
        )
    } else {
        // Vertical items
        verticalProductItems(
            stateWithListeners = stateWithListeners,
            backgroundColor = backgroundColor,
            minusPainter = minusPainter,
            plusPainter = plusPainter,
        )
        // Added after the product rows, so the footer is the last content item before any
        // bottom-button slot.
        bottomItem(
            viewState = viewState,
            stateWithListeners = stateWithListeners,
        )
    }
    // Bottom floating buttons
    if (viewState.isBottomFloatingButtonsVisible) {
        paddingSpaceForBottomButtons()
    }
}

private fun LazyListScope.verticalProductItems(
    stateWithListeners: ListingViewStateWithListeners.Items,
    backgroundColor: Color,
    minusPainter: Painter,
    plusPainter: Painter,
) {
    // Each element is one visual row with a required first element and an optional second one.
    val verticalProductPreviewDataList = stateWithListeners
        .viewState
        .itemsRows
    items(
        count = verticalProductPreviewDataList.size,
        key = { index -> GoodsRowKey(index = verticalProductPreviewDataList[index].index) }
    ) { index ->
        val verticalProductPreviewData = verticalProductPreviewDataList[index]

        Row(
            modifier = Modifier
                .background(backgroundColor)
                .padding(horizontal = 12.dp, vertical = 0.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            productPreviewItem(
                stateWithListeners = stateWithListeners,
                minusPainter = minusPainter,
                plusPainter = plusPainter,
                data = verticalProductPreviewData.firstElement,
            )

            val secondElement = verticalProductPreviewData.secondElement
            if (secondElement != null) {
                productPreviewItem(
                    stateWithListeners = stateWithListeners,
                    minusPainter = minusPainter,
                    plusPainter = plusPainter,
                    data = secondElement,
                )
            } else {
                // Takes the free half of the row. A lone last item, such as the fifth of five
                // products, keeps half width instead of stretching across the row.
                Spacer(modifier = Modifier.weight(weight = 1.0f))
            }
        }
    }
}

private fun LazyListScope.loadingItems(
    backgroundColor: Color,
    loadingColor: State<Color>,
) {
    // Three rows of two carcasses give six placeholders in total.
    val itemsCount = 3
    items(count = itemsCount) { index ->
        Row(
            modifier = Modifier
                .background(backgroundColor)
                .padding(horizontal = 12.dp, vertical = 0.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            for (i in 1..2) {
                MaxiVerticalProductCarcass(
                    modifier = Modifier
                        .weight(weight = 1.0f)
                        .padding(Theme.dimens.smallSpacing),
                    color = loadingColor.value
                )
            }
        }
    }
}

/**
 * Both previews in a row carry weight 1, so two previews split the width evenly.
 */
@Composable
private fun RowScope.productPreviewItem(
    stateWithListeners: ListingViewStateWithListeners.Items,
    minusPainter: Painter,
    plusPainter: Painter,
    data: VerticalProductPreviewData,
) {
    MaxiVerticalProductPreview(
        modifier = Modifier
            .padding(Theme.dimens.smallSpacing)
            .weight(weight = 1.0f),
        productPreviewData = data,
        waresBatteryListeners = stateWithListeners.productPreviewListeners.waresBatteryListeners(data),
        outOfStockBatteryListeners = stateWithListeners.productPreviewListeners.outOfStockBatteryListeners(data),
        onPreviewClickListener = stateWithListeners.productPreviewListeners.onPreviewClickListener,
        onLikeClick = stateWithListeners.productPreviewListeners.onLikeClick,
        onAnimationEnded = stateWithListeners.productPreviewListeners.onAnimationEnded,
        isBoughtEarlierEnable = stateWithListeners.viewState.isBoughtEarlierVisible,
        minusPainter = minusPainter,
        plusPainter = plusPainter,
    )
}

private fun LazyListScope.bottomItem(
    viewState: ListingViewState.Items,
    stateWithListeners: ListingViewStateWithListeners.Items,
) {
    // Error shows a retry button whose spinner follows its isLoading flag and whose click calls
    // onNextPageErrorClick. Loading adds an item with empty content. Other types add nothing.
    when (viewState.bottomLoaderType) {
        is NextPageLoadingItemType.Error -> item {
            Buttons.SecondaryButton(
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 10.dp),
                text = stringResource(R.string.lp_core_listing_android_repeat),
                isLoading = viewState.bottomLoaderType.isLoading,
                onClick = stateWithListeners.listeners.onNextPageErrorClick
            )
        }
        NextPageLoadingItemType.Loading -> item {
        }
        else -> Unit
    }
}

/**
 * Called before the content, so this item is first in the list.
 */
internal fun LazyListScope.paddingSpaceForChips() {
    item {
        // space for chips
    }
}

/**
 * Called after the content, so this item is last in the list.
 */
internal fun LazyListScope.paddingSpaceForBottomButtons() {
    item {
        // space for bottom buttons
    }
}
