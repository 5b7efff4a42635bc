package com.torletor.uikit.resources

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

@Immutable
data class Dimensions(

    //spacings
    val smallSpacing: Dp,
    val mediumSpacing: Dp,
    val largeSpacing: Dp,

    //Buttons
    val buttonHeight: Dp,
    val miniButtonWidth: Dp,
    val miniButtonHeight: Dp,
    val buttonFontSize: TextUnit,
    val miniButtonFontSize: TextUnit,
    val secondaryButtonBorder: Dp,
    val buttonLoaderSize: Dp,
    val miniButtonLoaderSize: Dp,
    val loaderStrokeWidth: Dp,

    //CellsButton with text and optional subtitle
    val cellButtonWithTitleHeight: Dp,
    val cellButtonWithSubtitleHeight: Dp,
    val cellButtonWithDoubleSubtitleHeight: Dp,
    val cellButtonTextWidth: Dp,
    val cellButtonTextWithIconWidth: Dp,
    val cellButtonIconSize: Dp,

    //Text input
    val textInputHeight: Dp,
    val miniTextInputWidth: Dp,
    val textInputElementsMaxWidth: Dp,
    val miniTextInputElementsMaxWidth: Dp,
    val textInputElementsMaxWidthLocked: Dp,
    val miniTextInputElementsMaxWidthLocked: Dp,

    //Header
    val headerHeight: Dp,
    val smallHeaderHeight: Dp,
    val headerNavigationWidth: Dp,

    //Snackbar
    val snackbarSwipeWidth: Dp,

    //LoyaltyCards
    val cellHeightWithTitle: Dp,
    val cellHeightWithDoubleTitle: Dp,
    val cellHeightWithSubtitle: Dp,
    val cellHeightWithDoubleSubtitle: Dp,
    val cellHeightWithSubtitleLabeled: Dp,
    val cellHeightWithDoubleSubtitleLabeled: Dp,

    //Header description
    val headerDescriptionWidth: Dp,

    //Icons
    val iconsMediumSize: Dp,
    val iconsLargeSize: Dp,

    // Searchbar
    val searchHeight: Dp,
    val searchLoaderSize: Dp,
    val searchLoaderWidth: Dp,

    // Battery Button
    val batteryButtonWidth: Dp,
    val batteryButtonHeight: Dp,

    // Floating button
    val floatingButtonHeight: Dp,

    // Informer
    val informerSize: Dp,

    // Elevations
    val elevationDefault: Dp,

    // Other sizes
    val catalogPreviewImageSize: Dp,

    //Product preview
    val verticalProductPreview: VerticalProductPreview,
    val horizontalProductPreview: HorizontalProductPreview,

    //Tabbar
    val tabbarHeight: Dp,
    val tabbarElevation: Dp,

    //Sticky bottom bar
    val stickyBottomBarHeight : Dp,

    //Order status
    val orderStatus: OrderStatus
) {

    // Not a data class, so Dimensions.equals compares this field by reference. Two Dimensions
    // built from separate but identical previews are therefore unequal.
    class VerticalProductPreview(
        val mini: Mini,
        standard: Standard,
        val maxi: Maxi
    ) {
        class Mini(
            val width: Dp,
            val height: Dp,
            val imageWidth: Dp,
            val imageHeight: Dp
        )

        class Standard(
            width: Dp,
            height: Dp,
            imageHeight: Dp
        )

        class Maxi(
            val height: Dp,
            val imageHeight: Dp
        )
    }

    // A data class, so it compares by value and one spacing can be overridden through copy().
    data class HorizontalProductPreview(
        val height: Dp,
        val imageSize: Dp,

        val loyaltyBarHeight: Dp,
        val loyaltyBarBottomSpacing: Dp,
        val loyaltyDescriptionWidth: Dp,
        val loyaltyValueEndSpacing: Dp,

        val firstRowTopSpacing: Dp,
        val rowsSpacing: Dp,
        val priceBottomSpacing: Dp,
        val priceWithDiscountBottomSpacing: Dp,

        val sideSpacing: Dp,
        val textEndSpacing: Dp
    )

    // The vertical and horizontal offset lists are separate fields, and nothing here checks that
    // their sizes match.
    data class OrderStatus(
        val statusGraphicsContainerSize: Dp,
        val textSpacingFromGraphics: Dp,
        val statusBarSpacingFromText: Dp,
        val graphicsSpacingFromTopBar: Dp,
        val statusBarItemsSize: Dp,
        val textSize: TextSize,
        val fivePicturesVerticalOffsets: List<Dp>,
        val fivePicturesHorizontalOffsets: List<Dp>
    ) {

        enum class TextSize {
            BIG, SMALL
        }

    }

}
