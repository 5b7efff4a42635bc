/*
 * Renders a compact vertical product card. A clickable container holds a ConstraintLayout that
 * places the image, label, price, struck-through second price, description, weighting text and
 * battery button, and a like button sits in the top-end corner. MiniVerticalProductPreview creates
 * the constraint references once and passes the same scope and references to each Preview helper,
 * so each element anchors to references it is handed. Most helpers draw nothing when their text is
 * empty, so the description chooses its top anchor from which price texts are present. Clicks and
 * likes pass goodsId out only when it is non-empty.
 */
package com.torletor.uikit.components.productpreview

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import coil.request.ImageRequest
import com.torletor.uikit.Theme
import com.torletor.uikit.components.BatteryButtons
import com.torletor.uikit.components.Label
import com.torletor.uikit.components.LabelSize
import com.torletor.uikit.components.Like
import com.torletor.uikit.components.Texts

/**
 * The callbacks onPreviewClickListener and onLikeClick default to no-ops, and a null
 * onAnimationEnded means no animation callback is made.
 */
@Suppress("FunctionNaming")
@Composable
fun MiniVerticalProductPreview(
    modifier: Modifier,
    productPreviewData: VerticalProductPreviewData,
    waresBatteryListeners: BatteryButtons.WaresBatteryListeners,
    outOfStockBatteryListeners: BatteryButtons.OutOfStockBatteryListeners,
    onPreviewClickListener: (String) -> Unit = {},
    onLikeClick: (goodsId: String) -> Unit = {},
    onAnimationEnded: ((goodsId: String, isLiked: Boolean) -> Unit)? = null,
) {

    // Read once and shared by the card click guard and PreviewLike, so both report the same id.
    val goodsId = productPreviewData.goodsId

    // The content lambda runs in a BoxScope, the scope PreviewLike needs. The like button is
    // emitted outside the ConstraintLayout and is positioned by Box alignment rather than by
    // constraints.
    MiniVerticalPreviewContainer(
        modifier = modifier,
        onClick = {
            if (goodsId.isNotEmpty())
                onPreviewClickListener(goodsId)
        },
        content = {
            ConstraintLayout(
                modifier = Modifier.fillMaxSize()
            ) {
                // All seven references are created on every composition, even for elements whose
                // helper draws nothing because their text is empty.
                val (
                    imageRef,
                    labelRef,
                    priceRef,
                    discountedPriceRef,
                    nameRef,
                    weightRef,
                    buttonRef
                ) = createRefs()

                // The image gets no constraints, so it keeps the layout's default top-start
                // position and acts as the anchor for the label, price and description.
                PreviewImage(
                    scope = this,
                    imageRef = imageRef,
                    productPreviewData = productPreviewData
                )

                // Drawn only for a non-empty labelText, overlapping the lower edge of the image.
                PreviewLabel(
                    scope = this,
                    data = productPreviewData,
                    labelRef = labelRef,
                    imageRef = imageRef,
                )

                // Sits 4dp below the image. Its colour depends on whether discountedText is
                // present.
                PreviewPrice(
                    scope = this,
                    data = productPreviewData,
                    priceRef = priceRef,
                    imageRef = imageRef,
                )

                // Sits directly under the price and is shown only when discountedText is
                // non-empty.
                PreviewDiscounted(
                    scope = this,
                    data = productPreviewData,
                    discountedPriceRef = discountedPriceRef,
                    priceRef = priceRef,
                )

                // Needs both price references and the image reference, because its top anchor
                // depends on which texts are present.
                PreviewDescription(
                    scope = this,
                    data = productPreviewData,
                    descriptionRef = nameRef,
                    discountedPriceRef = discountedPriceRef,
                    priceRef = priceRef,
                    imageRef = imageRef,
                )

                // Anchored upward from the battery button rather than downward from the
                // description, so it stays just above the button.
                PreviewWeighting(
                    scope = this,
                    data = productPreviewData,
                    weightRef = weightRef,
                    buttonRef = buttonRef,
                )

                // Which button is drawn, if any, is decided by data.batteryState.
                PreviewBattery(
                    scope = this,
                    data = productPreviewData,
                    waresBatteryListeners = waresBatteryListeners,
                    outOfStockBatteryListeners = outOfStockBatteryListeners,
                    buttonRef = buttonRef,
                )
            }

            PreviewLike(
                scope = this,
                goodsId = goodsId,
                onLikeClick = onLikeClick,
                productPreviewData = productPreviewData,
                onAnimationEnded = onAnimationEnded,
            )
        }
    )

}


/**
 * Draws a fixed 40dp like button in the top-end corner of the given BoxScope. A click is forwarded
 * only for a non-empty goodsId. When the animation ends, goodsId is forwarded together with the
 * isLiked flag, unless onAnimationEnded is null.
 */
@Composable
fun PreviewLike(
    scope: BoxScope,
    goodsId: String,
    onLikeClick: (goodsId: String) -> Unit,
    productPreviewData: VerticalProductPreviewData,
    onAnimationEnded: ((goodsId: String, isLiked: Boolean) -> Unit)?
) {
    val likeData = productPreviewData.likeData

    // The apply block brings BoxScope into scope so that Modifier.align(Alignment.TopEnd) can be
    // used.
    scope.apply {
        Like(
            likeData = likeData,
            onClick = {
                if (goodsId.isNotEmpty())
                    onLikeClick(goodsId)
            },
            modifier = Modifier
                .requiredSize(40.dp)
                .align(Alignment.TopEnd),
            onAnimationEnded = { isLiked ->
                onAnimationEnded?.invoke(goodsId, isLiked)
            }
        )
    }
}

/**
 * Loads the product image with Coil into a square box. A single-value size sets both width and
 * height to the theme's imageWidth, and ContentScale.Fit keeps the picture's aspect ratio inside
 * that square. A null contentDescription leaves the image without an accessibility label.
 */
@Composable
fun PreviewImage(scope: ConstraintLayoutScope, imageRef: ConstrainedLayoutReference, productPreviewData: VerticalProductPreviewData) {
    Box(
        modifier = scope.run {
            Modifier
                .size(Theme.dimens.verticalProductPreview.mini.imageWidth)
                .constrainAs(imageRef) {
                }
        },
        contentAlignment = Alignment.TopCenter,
    ) {
        SubcomposeAsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(productPreviewData.imageData.data)
                .crossfade(true)
                .build(),
            contentDescription = null,
            contentScale = ContentScale.Fit,
            content = {
                SubcomposeAsyncImageContent()
            }
        )
    }
}

@Composable
fun PreviewLabel(scope: ConstraintLayoutScope, data: VerticalProductPreviewData, labelRef: ConstrainedLayoutReference, imageRef: ConstrainedLayoutReference) {
    // An empty labelText draws nothing.
    if (data.labelText.isNotEmpty()) {
        Label(
            text = data.labelText,
            size = LabelSize.SMALL,
            modifier = scope.run {
                Modifier
                    .constrainAs(labelRef) {
                        // A bias of 0f pushes the label to the start edge within the 8dp side
                        // margins. preferredWrapContent lets it size to its text without growing
                        // past those bounds.
                        linkTo(start = parent.start, end = parent.end,
                            startMargin = 8.dp, endMargin = 8.dp,
                            bias = 0f)
                        // Linking bottom to bottom places the label inside the image's lower edge
                        // rather than below it.
                        bottom.linkTo(
                            imageRef.bottom, margin = 0.dp, goneMargin = 0.dp
                        )
                        width = Dimension.preferredWrapContent
                    }
            },
        )
    }
}

@Composable
fun PreviewPrice(scope: ConstraintLayoutScope, data: VerticalProductPreviewData, priceRef: ConstrainedLayoutReference, imageRef: ConstrainedLayoutReference) {
    // An empty priceText draws nothing. The description then falls back to anchoring on the image.
    if (data.priceText.isNotEmpty()) {
        // The price switches to the attention colour when a second price exists. For example, with
        // discountedText "199" the price uses accentAttention, and with an empty discountedText it
        // uses textPrimary.
        val textColor = if (data.discountedText.isEmpty()) Theme.colors.textPrimary else Theme.colors.accentAttention
        Texts.BodyBold(
            text = data.priceText,
            modifier = scope.run {
                Modifier
                    .constrainAs(priceRef) {
                        linkTo(start = parent.start, end = parent.end,
                            startMargin = 8.dp, endMargin = 1.dp,
                            bias = 0f)
                        // Places the price 4dp below the image's bottom edge.
                        top.linkTo(imageRef.bottom, margin = 4.dp)
                    }
            },
            color = textColor,
            maxLines = 1,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis
        )
    }
}

@Composable
fun PreviewDiscounted(scope: ConstraintLayoutScope, data: VerticalProductPreviewData, discountedPriceRef: ConstrainedLayoutReference, priceRef: ConstrainedLayoutReference) {
    // An empty discountedText draws nothing. The description then falls back to the price or the
    // image.
    if (data.discountedText.isNotEmpty()) {
        // Shows discountedText crossed out in the secondary colour, on a single line with an
        // ellipsis.
        Texts.Caption1MediumStrikethrough(
            text = data.discountedText,
            modifier = scope.run {
                Modifier
                    .constrainAs(discountedPriceRef) {
                        linkTo(start = parent.start, end = parent.end,
                            startMargin = 8.dp, endMargin = 8.dp,
                            bias = 0f)
                        // With zero margin the struck-through text sits flush under the price. The
                        // goneMargin of 0 applies if the price is gone.
                        top.linkTo(
                            priceRef.bottom, margin = 0.dp, goneMargin = 0.dp
                        )
                        width = Dimension.preferredWrapContent
                    }
            },
            color = Theme.colors.textSecondary,
            maxLines = 1,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis
        )
    }
}

@Composable
fun PreviewWeighting(scope: ConstraintLayoutScope, data: VerticalProductPreviewData, weightRef: ConstrainedLayoutReference, buttonRef: ConstrainedLayoutReference) {
    // An empty weightingAndCostText draws nothing.
    val weightingText = data.weightingAndCostText
    if (weightingText.isNotEmpty()) {
        Texts.CaptionMedium(
            text = weightingText,
            modifier = scope.run {
                Modifier
                    .constrainAs(weightRef) {
                        start.linkTo(
                            anchor = parent.start,
                            margin = 8.dp
                        )
                        linkTo(start = parent.start, end = parent.end,
                            startMargin = 8.dp, endMargin = 1.dp,
                            bias = 0f)
                        // Keeps 8dp between the weighting text and the top of the battery button.
                        // When no button is drawn, buttonRef is not bound to any element.
                        bottom.linkTo(buttonRef.top, margin = 8.dp)
                        width = Dimension.preferredWrapContent
                    }
            },
            color = Theme.colors.textSecondary,
            maxLines = 1,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis
        )
    }
}

@Composable
fun PreviewDescription(scope: ConstraintLayoutScope, data: VerticalProductPreviewData, descriptionRef: ConstrainedLayoutReference, discountedPriceRef: ConstrainedLayoutReference, priceRef: ConstrainedLayoutReference, imageRef: ConstrainedLayoutReference) {
    // An empty descriptionText draws nothing.
    if (data.descriptionText.isNotEmpty()) {
        // Allows up to three lines and cuts longer text with an ellipsis.
        Texts.CaptionMedium(
            text = data.descriptionText,
            modifier = scope.run {
                Modifier
                    .constrainAs(descriptionRef) {
                        // Picks the lowest element that is present. If both texts are set, the
                        // anchor is the struck-through price's bottom. If only priceText is set,
                        // it is the price's bottom. If neither is set, it is the image's bottom. A
                        // 2dp gap is kept in every case.
                        top.linkTo(
                            anchor = if (data.discountedText.isNotEmpty()) discountedPriceRef.bottom
                            else if (data.priceText.isNotEmpty()) priceRef.bottom else imageRef.bottom,
                            margin = 2.dp,
                            goneMargin = 0.dp
                        )
                        linkTo(start = parent.start, end = parent.end,
                            startMargin = 8.dp, endMargin = 8.dp,
                            bias = 0f)
                        width = Dimension.preferredWrapContent
                    }
            },
            maxLines = 3,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis
        )
    }
}

@Composable
fun PreviewBattery(scope: ConstraintLayoutScope, data: VerticalProductPreviewData, outOfStockBatteryListeners: BatteryButtons.OutOfStockBatteryListeners, buttonRef: ConstrainedLayoutReference, waresBatteryListeners: BatteryButtons.WaresBatteryListeners) {
    // Primary states draw a button wired to waresBatteryListeners. Secondary states draw a button
    // wired only to the onClick of outOfStockBatteryListeners. Any other state draws no button.
    when (val batteryState = data.batteryState) {
        is BatteryButtons.BatteryState.Primary -> {
            BatteryButtons.PrimaryBatteryButton(
                modifier = scope.run {
                    Modifier
                        .constrainAs(buttonRef) {
                            linkTo(start = parent.start, end = parent.end,
                                startMargin = 8.dp, endMargin = 8.dp)
                            // Without a bias the button is centred between the 8dp side margins,
                            // and it is pinned 8dp above the card's bottom.
                            bottom.linkTo(parent.bottom, margin = 8.dp)
                        }
                },
                batteryState = batteryState,
                waresBatteryListeners = waresBatteryListeners
            )
        }
        is BatteryButtons.BatteryState.Secondary -> {
            BatteryButtons.SecondaryBatteryButton(
                modifier = scope.run {
                    Modifier
                        .constrainAs(buttonRef) {
                            linkTo(start = parent.start, end = parent.end,
                                startMargin = 8.dp, endMargin = 8.dp)
                            // The same placement as the primary button, so either state takes the
                            // same spot that the weighting text anchors to.
                            bottom.linkTo(parent.bottom, margin = 8.dp)
                        }
                },
                batteryState = batteryState,
                onClick = outOfStockBatteryListeners.onClick,
            )
        }
        else -> {
            /* no-op */
        }
    }
}
