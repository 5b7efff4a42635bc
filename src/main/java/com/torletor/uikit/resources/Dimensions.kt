/*
 * Holds one fixed set of layout sizes for the UI kit's Compose components, built once as the
 * top-level dimensions value, with nested classes grouping product preview and order status sizes.
 * The two extension functions below make narrow-screen and short-screen variants by calling copy()
 * on the receiver and overriding only some fields. They touch disjoint fields, and each copies
 * orderStatus from its own receiver, so either order of chaining gives the same result, for
 * example dimensions.useSmallWidthDimensions().useSmallHeightDimensions(). In that chained result
 * the horizontal picture offsets become -64, -32, 0, 32, 64 dp, and the vertical offsets become 0,
 * 19.2, 38.4, 19.2, 0 dp.
 */
package com.torletor.uikit.resources

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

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
    val orderStatus: OrderStatus,

    // Fixed 12dp gap between blocks
    val spacing12: Dp = 12.dp
) {

    // This is a plain class, not a data class, so it has no copy(). Equality in Dimensions
    // compares it by reference. Both small-screen variants keep the receiver's instance unchanged.
    class VerticalProductPreview(
        val mini: Mini,
        val standard: Standard,
        val maxi: Maxi
    ) {
        /**
         * In the base set the image is a 104dp square that spans the full card width. The 228dp
         * card height leaves 124dp below the image.
         */
        class Mini(
            val width: Dp,
            val height: Dp,
            val imageWidth: Dp,
            val imageHeight: Dp
        )

        /**
         * The base set gives a square 160dp image at full width, and the 288dp height leaves 128dp
         * below it.
         */
        class Standard(
            val width: Dp,
            val height: Dp,
            val imageHeight: Dp
        )

        /**
         * Unlike Mini and Standard, this carries no width. The base 320dp height minus the 176dp
         * image leaves 144dp.
         */
        class Maxi(
            val height: Dp,
            val imageHeight: Dp
        )
    }

    // Although this is a data class, neither small-screen variant changes it, so narrow and short
    // screens keep the base row height of 120dp and the 16dp side and text end spacings.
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

    // This is a data class, so both variants can rebuild it with copy() while keeping the fields
    // they don't name. Each offset list holds one entry per picture. The base horizontal list is
    // symmetric around 0, and the vertical list peaks at the middle entry. The variants scale
    // these lists by 0.8 with map, which keeps their length; nothing here checks that a list has
    // five entries.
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

        /**
         * The base set uses BIG. Only the narrow-screen variant switches to SMALL, and the
         * short-screen variant leaves the receiver's value as it is.
         */
        enum class TextSize {
            BIG, SMALL
        }

    }

}

/**
 * This is the default size set that both variants start from. spacing12 is omitted here, so its
 * 12dp default applies.
 */
val dimensions = Dimensions(
    smallSpacing = 8.dp,
    mediumSpacing = 12.dp,
    largeSpacing = 16.dp,
    buttonHeight = 48.dp,
    miniButtonWidth = 96.dp,
    miniButtonHeight = 32.dp,
    buttonFontSize = 16.sp,
    miniButtonFontSize = 14.sp,
    secondaryButtonBorder = 1.dp,
    buttonLoaderSize = 24.dp,
    miniButtonLoaderSize = 16.dp,
    loaderStrokeWidth = 2.dp,
    cellButtonWithTitleHeight = 56.dp,
    cellButtonWithSubtitleHeight = 64.dp,
    cellButtonWithDoubleSubtitleHeight = 80.dp,
    cellButtonTextWidth = 240.dp,
    cellButtonTextWithIconWidth = 200.dp,
    cellButtonIconSize = 24.dp,
    textInputHeight = 56.dp,
    miniTextInputWidth = 160.dp,
    textInputElementsMaxWidth = 280.dp,
    miniTextInputElementsMaxWidth = 120.dp,
    textInputElementsMaxWidthLocked = 256.dp,
    miniTextInputElementsMaxWidthLocked = 96.dp,
    headerHeight = 56.dp,
    smallHeaderHeight = 44.dp,
    headerNavigationWidth = 96.dp,
    snackbarSwipeWidth = 120.dp,
    cellHeightWithTitle = 56.dp,
    cellHeightWithDoubleTitle = 72.dp,
    cellHeightWithSubtitle = 64.dp,
    cellHeightWithDoubleSubtitle = 80.dp,
    cellHeightWithSubtitleLabeled = 88.dp,
    cellHeightWithDoubleSubtitleLabeled = 104.dp,
    headerDescriptionWidth = 240.dp,
    iconsMediumSize = 24.dp,
    iconsLargeSize = 32.dp,
    searchHeight = 40.dp,
    searchLoaderSize = 16.dp,
    searchLoaderWidth = 2.dp,
    batteryButtonWidth = 136.dp,
    batteryButtonHeight = 48.dp,
    floatingButtonHeight = 48.dp,
    informerSize = 20.dp,
    elevationDefault = 4.dp,
    catalogPreviewImageSize = 72.dp,
    verticalProductPreview = Dimensions.VerticalProductPreview(
        mini = Dimensions.VerticalProductPreview.Mini(
            width = 104.dp, height = 228.dp, imageWidth = 104.dp, imageHeight = 104.dp
        ),
        standard = Dimensions.VerticalProductPreview.Standard(
            width = 160.dp, height = 288.dp, imageHeight = 160.dp
        ),
        maxi = Dimensions.VerticalProductPreview.Maxi(height = 320.dp, imageHeight = 176.dp)
    ),
    horizontalProductPreview = Dimensions.HorizontalProductPreview(
        height = 120.dp,
        imageSize = 88.dp,
        loyaltyBarHeight = 24.dp,
        loyaltyBarBottomSpacing = 8.dp,
        loyaltyDescriptionWidth = 160.dp,
        loyaltyValueEndSpacing = 8.dp,
        firstRowTopSpacing = 12.dp,
        rowsSpacing = 4.dp,
        priceBottomSpacing = 12.dp,
        priceWithDiscountBottomSpacing = 8.dp,
        sideSpacing = 16.dp,
        textEndSpacing = 16.dp
    ),
    tabbarHeight = 56.dp,
    tabbarElevation = 8.dp,
    stickyBottomBarHeight = 72.dp,
    orderStatus = Dimensions.OrderStatus(
        statusGraphicsContainerSize = 200.dp,
        textSpacingFromGraphics = 16.dp,
        statusBarSpacingFromText = 16.dp,
        graphicsSpacingFromTopBar = 24.dp,
        statusBarItemsSize = 8.dp,
        textSize = Dimensions.OrderStatus.TextSize.BIG,
        fivePicturesVerticalOffsets = listOf(0.dp, 24.dp, 48.dp, 24.dp, 0.dp),
        fivePicturesHorizontalOffsets = listOf((-80).dp, (-40).dp, 0.dp, 40.dp, 80.dp)
    )
)

/** Narrow screens: tighter side spacing, narrower fixed widths and the small order status text. */
fun Dimensions.useSmallWidthDimensions() = copy(
    largeSpacing = 12.dp,
    batteryButtonWidth = 120.dp,
    cellButtonTextWidth = 200.dp,
    cellButtonTextWithIconWidth = 168.dp,
    headerDescriptionWidth = 200.dp,
    textInputElementsMaxWidth = 240.dp,
    textInputElementsMaxWidthLocked = 216.dp,
    orderStatus = orderStatus.copy(
        textSize = Dimensions.OrderStatus.TextSize.SMALL,
        fivePicturesHorizontalOffsets = orderStatus.fivePicturesHorizontalOffsets.map { it * 0.8f }
    )
)

/** Short screens: a smaller order status graphic with less room around it. */
fun Dimensions.useSmallHeightDimensions() = copy(
    orderStatus = orderStatus.copy(
        statusGraphicsContainerSize = 160.dp,
        textSpacingFromGraphics = 8.dp,
        statusBarSpacingFromText = 8.dp,
        graphicsSpacingFromTopBar = 12.dp,
        fivePicturesVerticalOffsets = orderStatus.fivePicturesVerticalOffsets.map { it * 0.8f }
    )
)
