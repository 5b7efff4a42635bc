/*
 * Builds and shows a modal bottom sheet for buying with stamps. getBottomSheetStampsData packs a
 * title, a stamps tab row and an add-to-cart button into a BottomSheetData.
 * BottomSheetBuyWithStamps then passes that data to BottomSheetUiKit together with the caller's
 * sheet state. selectedIndex is captured by value, so changing the highlighted tab means building
 * the data again.
 */
package com.torletor.platform.listing.android

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.res.stringResource

import com.torletor.platform.goods.android.StampsTabItem
import com.torletor.platform.goods.android.StampsTabs
import com.torletor.uikit.Theme
import com.torletor.uikit.components.BottomSheetData
import com.torletor.uikit.components.BottomSheetUiKit
import com.torletor.uikit.components.Buttons

@Composable
internal fun BottomSheetBuyWithStamps(
    bottomSheetData: BottomSheetData,
    bottomSheetState: ModalBottomSheetState,
    onCloseClick: () -> Unit,
) {
    // The trailing block passed here is empty, and the close click is forwarded through a wrapper
    // lambda.
    BottomSheetUiKit(bottomSheetData, { onCloseClick() }, state = bottomSheetState) {}
}

internal fun getBottomSheetStampsData(
    titleText: String,
    items: List<StampsTabItem>,
    selectedIndex: Int,
    onBottomSheetHide: () -> Unit,
    onTabClicked: (filterIndex: Int) -> Unit,
    onAddToCartClicked: () -> Unit,
): BottomSheetData {
    // The content lambda calls stringResource and Theme.dimens, so it only works inside
    // composition. The button's enabled and isLoading are fixed at true and false.
    return BottomSheetData(
        title = titleText,
        content = {
            StampsTabs(items = items, selectedIndex = selectedIndex, onTabClicked = onTabClicked)
            Buttons.PrimaryButton(
                text = stringResource(R.string.lp_core_goods_android_add_to_cart),
                isLoading = false,
                onClick = onAddToCartClicked,
                enabled = true,
                modifier = Modifier.padding(
                    start = Theme.dimens.largeSpacing,
                    end = Theme.dimens.largeSpacing,
                    bottom = Theme.dimens.mediumSpacing
                ),
            )
        },
        onReset = { onBottomSheetHide() }
    )

}
