/*
 * Renders one large vertical product card: a clickable container holding a ConstraintLayout, with
 * the rating badge and like button drawn above it. MaxiVerticalProductPreview creates all ten
 * layout references at once and hands each helper the references it anchors to. Most helpers
 * anchor to the image, and the price row and description anchor to the price. Every helper skips
 * itself when its text is empty or its flag is off, so its reference may stay without a
 * composable. The only state shared is the VerticalProductPreviewData passed down, and the click
 * callbacks receive goodsId only when it is non-empty.
 */
package com.torletor.uikit.components.productpreview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.torletor.uikit.R
import com.torletor.uikit.Theme
import com.torletor.uikit.components.BatteryButtons
import com.torletor.uikit.components.CircleIcon
import com.torletor.uikit.components.Label
import com.torletor.uikit.components.LabelSize
import com.torletor.uikit.components.Like
import com.torletor.uikit.components.LikeData
import com.torletor.uikit.components.RatingStars
import com.torletor.uikit.components.Texts

/**
 * Draws the old price to the right of the price, centred on the price row because both its top and
 * bottom link to priceRef. With fillToConstraints its width runs from 8dp after the price to 8dp
 * before the parent end, so long text is cut with an ellipsis. PreviewPrice checks the same
 * discountedText to pick its colour.
 */
@Composable
fun ConstraintLayoutScope.PreviewDiscounted(
    data: VerticalProductPreviewData,
    discountedPriceRef: ConstrainedLayoutReference,
    priceRef: ConstrainedLayoutReference
) {
    if (data.discountedText.isNotEmpty()) {
        Texts.Caption1MediumStrikethrough(
            text = data.discountedText,
            modifier = Modifier.constrainAs(discountedPriceRef) {
                start.linkTo(priceRef.end, margin = 8.dp)
                top.linkTo(priceRef.top)
                bottom.linkTo(priceRef.bottom)
                end.linkTo(parent.end, margin = 8.dp)
                width = Dimension.fillToConstraints
            },
            color = Theme.colors.textSecondary,
            maxLines = 1,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis
        )
    }
}

/**
 * Places a small partner icon at the bottom-right corner of the image, 8dp from the end.
 * PreviewBoughtEarlier reads the same isPartner flag to decide whether to sit left of this icon.
 */
@Composable
fun ConstraintLayoutScope.PreviewIsPartner(
    data: VerticalProductPreviewData,
    isPartnerRef: ConstrainedLayoutReference,
    imageRef: ConstrainedLayoutReference
) {
    if (data.isPartner) {
        CircleIcon(
            iconResourceId = R.drawable.lp_core_uikit_ic_partner_product_12,
            modifier = Modifier.constrainAs(isPartnerRef) {
                bottom.linkTo(imageRef.bottom)
                end.linkTo(parent.end, margin = 8.dp)
                width = Dimension.preferredWrapContent
            },
            tintColor = Theme.colors.accentInfo,
            backgroundColor = Theme.colors.secondaryInfo,
            iconPadding = 6.dp
        )
    }
}

/**
 * Centres the label between the parent edges with 8dp margins and aligns its bottom to the image
 * bottom, so it overlaps the image's lower edge. PreviewStamps uses the same anchoring, so when
 * both texts are non-empty they share one position.
 */
@Composable
fun ConstraintLayoutScope.PreviewLabel(labelText: String, labelRef: ConstrainedLayoutReference, imageRef: ConstrainedLayoutReference) {
    if (labelText.isNotEmpty()) {
        Label(
            text = labelText,
            modifier = Modifier.constrainAs(labelRef) {
                bottom.linkTo(imageRef.bottom)
                linkTo(start = parent.start, end = parent.end, startMargin = 8.dp, endMargin = 8.dp)
                width = Dimension.preferredWrapContent
            },
            size = LabelSize.SMALL
        )
    }
}

/**
 * Puts the price 4dp below the image and 8dp from the start. The 117dp width cap leaves room for
 * the discounted price beside it. When discountedText is non-empty the colour switches from
 * textPrimary to accentAttention.
 */
@Composable
fun ConstraintLayoutScope.PreviewPrice(
    data: VerticalProductPreviewData,
    priceRef: ConstrainedLayoutReference,
    imageRef: ConstrainedLayoutReference
) {
    if (data.priceText.isNotEmpty()) {
        Texts.BodyBold(
            text = data.priceText,
            modifier = Modifier
                .widthIn(max = 117.dp)
                .constrainAs(priceRef) {
                    top.linkTo(imageRef.bottom, margin = 4.dp)
                    start.linkTo(parent.start, margin = 8.dp)
                },
            color = if (data.discountedText.isEmpty()) Theme.colors.textPrimary else Theme.colors.accentAttention,
            maxLines = 1,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis
        )
    }
}

/**
 * Shows the stamps chip in the label's position, over the image's bottom edge. The optional icon
 * is a resource id and becomes a painter only when it is non-null. With no icon, rightIcon is
 * null.
 */
@Composable
fun ConstraintLayoutScope.PreviewStamps(
    data: VerticalProductPreviewData.StampsData,
    chipsRef: ConstrainedLayoutReference,
    imageRef: ConstrainedLayoutReference
) {
    if (data.stampsText.isNotEmpty()) {
        Label(
            text = data.stampsText,
            modifier = Modifier.constrainAs(chipsRef) {
                bottom.linkTo(imageRef.bottom)
                linkTo(start = parent.start, end = parent.end, startMargin = 8.dp, endMargin = 8.dp)
                width = Dimension.preferredWrapContent
            },
            size = LabelSize.SMALL,
            textColor = Theme.colors.backgroundSecondary,
            backgroundColor = Theme.colors.mainSecondary,
            rightIconModifier = Modifier
                .padding(1.dp)
                .size(13.dp),
            rightIcon = data.stampsIcon?.let { painterResource(it) }
        )
    }
}

/**
 * Puts one line of weight and cost text 8dp above the battery button, centred between 8dp side
 * margins and ellipsized when too long.
 */
@Composable
fun ConstraintLayoutScope.PreviewWeighting(
    weightingAndCostText: String,
    weightRef: ConstrainedLayoutReference,
    buttonRef: ConstrainedLayoutReference
) {
    if (weightingAndCostText.isNotEmpty()) {
        Texts.CaptionMedium(
            text = weightingAndCostText,
            modifier = Modifier.constrainAs(weightRef) {
                linkTo(start = parent.start, end = parent.end, startMargin = 8.dp, endMargin = 8.dp)
                bottom.linkTo(buttonRef.top, margin = 8.dp)
                width = Dimension.preferredWrapContent
            },
            color = Theme.colors.textSecondary,
            maxLines = 1,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis
        )
    }
}

/**
 * Builds the full card. isBoughtEarlierEnable gates the bought-earlier icon in addition to the
 * data's own boughtEarlier flag. The painters and both listener sets are passed straight to
 * PreviewBattery.
 */
@Composable
fun MaxiVerticalProductPreview(
    modifier: Modifier,
    productPreviewData: VerticalProductPreviewData,
    waresBatteryListeners: BatteryButtons.WaresBatteryListeners,
    outOfStockBatteryListeners: BatteryButtons.OutOfStockBatteryListeners,
    onPreviewClickListener: (String) -> Unit = {},
    onLikeClick: (productId: String) -> Unit = {},
    onAnimationEnded: ((productId: String, isLiked: Boolean) -> Unit)? = null,
    isBoughtEarlierEnable: Boolean,
    minusPainter: Painter,
    plusPainter: Painter
) {
    val goodsId = productPreviewData.goodsId

    // A click with an empty goodsId is dropped, so onPreviewClickListener never receives an empty
    // id.
    MaxiVerticalPreviewContainer(
        modifier = modifier,
        onClick = { if (goodsId.isNotEmpty()) onPreviewClickListener(goodsId) }
    ) {
        ConstraintLayout(modifier = Modifier.fillMaxSize()) {
            // All refs are created even when their composables are skipped, because the helpers
            // link to one another's refs by position.
            val (imageRef, labelRef, chipsRef, isPartnerRef, boughtEarlierRef, priceRef, discountedPriceRef, descriptionRef, weightRef, buttonRef) = createRefs()

            // The image is the main anchor: the label, stamps, partner, bought-earlier, price and
            // description positions all derive from imageRef.
            PreviewImage(productPreviewData.imageData, imageRef)
            PreviewLabel(productPreviewData.labelText, labelRef, imageRef)
            PreviewStamps(productPreviewData.stampsData, chipsRef, imageRef)
            PreviewIsPartner(productPreviewData, isPartnerRef, imageRef)
            // With the flag off, boughtEarlierRef gets no composable. No other helper links to it.
            if (isBoughtEarlierEnable) {
                PreviewBoughtEarlier(productPreviewData, boughtEarlierRef, isPartnerRef, imageRef)
            }
            PreviewPrice(productPreviewData, priceRef, imageRef)
            PreviewDiscounted(productPreviewData, discountedPriceRef, priceRef)
            PreviewDescription(productPreviewData, descriptionRef, priceRef, imageRef)
            PreviewWeighting(productPreviewData.weightingAndCostText, weightRef, buttonRef)
            PreviewBattery(
                state = productPreviewData.batteryState,
                outOfStockBatteryListeners = outOfStockBatteryListeners,
                buttonRef = buttonRef,
                waresBatteryListeners = waresBatteryListeners,
                minusPainter = minusPainter,
                plusPainter = plusPainter,
            )
        }
        // Rating and like are composed after the ConstraintLayout in the container's box scope, so
        // they are drawn above the card's content rather than inside the constraint graph.
        PreviewRating(productPreviewData.rating)
        PreviewLike(goodsId, productPreviewData.likeData, onLikeClick, onAnimationEnded)
    }
}

/**
 * Forces a 40dp size regardless of incoming constraints and aligns to the container's top-end
 * corner. The click is forwarded only for a non-empty goodsId. The animation-end callback is
 * forwarded whatever goodsId is, and a null callback means nothing is invoked.
 */
@Composable
fun BoxScope.PreviewLike(goodsId: String, data: LikeData, onLikeClick: (productId: String) -> Unit, onAnimationEnded: ((productId: String, isLiked: Boolean) -> Unit)?) {
    Like(
        likeData = data,
        onClick = { if (goodsId.isNotEmpty()) onLikeClick(goodsId) },
        modifier = Modifier
            .requiredSize(40.dp)
            .align(Alignment.TopEnd),
        onAnimationEnded = { isLiked -> onAnimationEnded?.invoke(goodsId, isLiked) }
    )
}

/**
 * Pins a "bought earlier" icon to the image bottom. Its end anchor depends on isPartner: if true
 * it sits 4dp left of the partner icon, otherwise 8dp from the parent end, taking the partner
 * icon's usual spot.
 */
@Composable
fun ConstraintLayoutScope.PreviewBoughtEarlier(
    data: VerticalProductPreviewData,
    boughtEarlierRef: ConstrainedLayoutReference,
    isPartnerRef: ConstrainedLayoutReference,
    imageRef: ConstrainedLayoutReference
) {
    if (data.boughtEarlier) {
        CircleIcon(
            iconResourceId = R.drawable.lp_core_uikit_ic_recent_32,
            modifier = Modifier.constrainAs(boughtEarlierRef) {
                bottom.linkTo(imageRef.bottom)
                if (data.isPartner) {
                    end.linkTo(isPartnerRef.start, margin = 4.dp)
                } else {
                    end.linkTo(parent.end, margin = 8.dp)
                }
                width = Dimension.preferredWrapContent
            },
            tintColor = Theme.colors.accentStatus,
            backgroundColor = Theme.colors.secondaryFieldBg,
            iconPadding = Theme.dimens.smallSpacing
        )
    }
}

/**
 * Shows up to two lines of description, ellipsized. Its top sits 2dp below the price when
 * priceText is non-empty, otherwise 2dp below the image. This fallback keeps it from anchoring to
 * a price that was never drawn.
 */
@Composable
fun ConstraintLayoutScope.PreviewDescription(
    data: VerticalProductPreviewData,
    descriptionRef: ConstrainedLayoutReference,
    priceRef: ConstrainedLayoutReference,
    imageRef: ConstrainedLayoutReference
) {
    if (data.descriptionText.isNotEmpty()) {
        Texts.CaptionMedium(
            text = data.descriptionText,
            maxLines = 2,
            modifier = Modifier.constrainAs(descriptionRef) {
                // Example: priceText "" makes the description start 2dp under imageRef.bottom
                // instead of under priceRef.bottom.
                top.linkTo(if (data.priceText.isNotEmpty()) priceRef.bottom else imageRef.bottom, margin = 2.dp)
                linkTo(start = parent.start, end = parent.end, startMargin = 8.dp, endMargin = 8.dp)
                width = Dimension.preferredWrapContent
            },
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis
        )
    }
}

/**
 * A rating of exactly 0f is treated as no rating and composes nothing. Any other value, fractional
 * or not, is shown.
 */
@Composable
fun PreviewRating(rating: Float) {
    if (rating == 0f) return

    // A fixed 60x34dp white badge with only its top-start (12dp) and bottom-end (16dp) corners
    // rounded. The star text is inset from its top-start by mediumSpacing.
    Box(
        modifier = Modifier
            .height(34.dp)
            .width(60.dp)
            .background(
                color = Color.White,
                shape = RoundedCornerShape(
                    topStart = 12.dp,
                    bottomEnd = 16.dp
                )
            )
    ) {
        RatingStars.TextRatingStar(
            rating = rating,
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(start = Theme.dimens.mediumSpacing, top = Theme.dimens.mediumSpacing),
        )
    }
}

/**
 * The image spans the full width at the theme's maxi image height with 4dp padding. constrainAs
 * gets no links, so it sits at the layout's top-start and the other elements position around it.
 */
@Composable
fun ConstraintLayoutScope.PreviewImage(data: VerticalProductPreviewData.ImageData, imageRef: ConstrainedLayoutReference) {
    val imageModifier = Modifier
        .fillMaxWidth()
        .height(Theme.dimens.verticalProductPreview.maxi.imageHeight)
        .padding(4.dp)
        .constrainAs(imageRef) {}

    val context = LocalContext.current
    val src = data.data
    // The same drawable serves as both loading placeholder and error image, so a failed load looks
    // the same as one in progress. The memory cache key is the source only when it is a String.
    // For other sources the key is null and Coil falls back to its default key.
    val imageRequest = ImageRequest.Builder(context)
        .data(src)
        .placeholder(R.drawable.lp_core_uikit_ic_goods_image_placeholder_with_padding)
        .placeholderMemoryCacheKey("lp_core_uikit_ic_goods_image_placeholder_with_padding")
        .error(R.drawable.lp_core_uikit_ic_goods_image_placeholder_with_padding)
        .memoryCacheKey(src as? String)
        .memoryCachePolicy(CachePolicy.ENABLED)
        .crossfade(true)
        .build()

    // contentDescription is null, so accessibility services treat the image as decorative.
    AsyncImage(
        model = imageRequest,
        contentDescription = null,
        modifier = imageModifier
    )
}

/**
 * Chooses the button by state type. Secondary wires only the out-of-stock onClick. Primary
 * receives the wares listeners and the minus and plus painters. Either one is pinned 8dp above the
 * parent bottom and centred between 8dp margins.
 */
@Composable
fun ConstraintLayoutScope.PreviewBattery(
    state: BatteryButtons.BatteryState,
    outOfStockBatteryListeners: BatteryButtons.OutOfStockBatteryListeners,
    buttonRef: ConstrainedLayoutReference,
    waresBatteryListeners: BatteryButtons.WaresBatteryListeners,
    minusPainter: Painter,
    plusPainter: Painter,
) {
    when (state) {
        is BatteryButtons.BatteryState.Secondary -> {
            BatteryButtons.SecondaryBatteryButton(
                modifier = Modifier.constrainAs(buttonRef) {
                    bottom.linkTo(parent.bottom, margin = 8.dp)
                    linkTo(start = parent.start, end = parent.end, startMargin = 8.dp, endMargin = 8.dp)
                },
                batteryState = state,
                onClick = outOfStockBatteryListeners.onClick
            )
        }
        is BatteryButtons.BatteryState.Primary -> {
            BatteryButtons.PrimaryBatteryButton(
                modifier = Modifier.constrainAs(buttonRef) {
                    bottom.linkTo(parent.bottom, margin = 8.dp)
                    linkTo(start = parent.start, end = parent.end, startMargin = 8.dp, endMargin = 8.dp)
                },
                batteryState = state,
                waresBatteryListeners = waresBatteryListeners,
                minusPainter = minusPainter,
                plusPainter = plusPainter,
            )
        }
        // Empty and any other state compose nothing, which leaves buttonRef without a composable
        // even though PreviewWeighting links its bottom to it.
        BatteryButtons.BatteryState.Empty -> {}
        else -> {}
    }
}
