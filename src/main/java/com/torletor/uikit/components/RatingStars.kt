/*
 * Renders star ratings in Compose: a tappable row of animated Lottie stars, a static mini row of
 * drawable stars, and a numeric rating shown next to a star icon, either active or greyed out.
 * Both star rows take a RatingStarsData and turn on every star whose index is at or below
 * indexOfSelectedRating, so any negative index shows them all empty. The numeric variants share
 * formatRating, which always prints one fraction digit with a dot. Sizes and gaps come from
 * private constants of the object, while colors, shapes and spacing come from Theme.
 */
package com.torletor.uikit.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.torletor.uikit.R
import com.torletor.uikit.Theme
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

object RatingStars {

    // Star sizes and gaps: the big row of rating input, the mini row of a review, the star of a
    // text rating.
    private val lineBigStarSize = 40.dp
    /**
     * The vertical padding is added above and below each 40dp star, so every cell of the big row
     * is 56dp tall.
     */
    private val lineBigStarVerticalPadding = 8.dp
    private val horizontalPaddingBetweenBigStars = 8.dp
    private val lineSmallStarSize = 12.dp
    private val paddingBetweenSmallStars = 2.dp
    private val bigTextStarSize = 20.dp

    /**
     * Draws ratingStarSize tappable Lottie stars and reports taps through onClick. It keeps no
     * selection state of its own, so the row looks different only when the caller passes in a new
     * RatingStarsData.
     */
    @Composable
    fun LineRatingStars(
        ratingStarsData: RatingStarsData,
        modifier: Modifier = Modifier,
        onClick: (rating: Int) -> Unit
    ) {
        // All three compositions are requested on every composition, before the size check. Each
        // delegate reads the current value of its Lottie result, which is null until the raw
        // resource has loaded.
        val starUpWithShadowLottieComposition by rememberLottieComposition(
            LottieCompositionSpec.RawRes(R.raw.lp_core_uikit_star_up_main)
        )
        val starUpLottieComposition by rememberLottieComposition(
            LottieCompositionSpec.RawRes(R.raw.lp_core_uikit_star_up)
        )
        val starOffLottieComposition by rememberLottieComposition(
            LottieCompositionSpec.RawRes(R.raw.lp_core_uikit_star_off)
        )

        with(ratingStarsData) {
            // Sizes outside 1..5 throw IllegalArgumentException. delays and withAnimation are
            // indexed per star below, so each must also hold at least ratingStarSize entries.
            require(ratingStarSize in 1..5) {
                "Star rating size between 1 and 5 expected, but $ratingStarSize found"
            }

            Box(modifier = modifier) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(
                        horizontalPaddingBetweenBigStars,
                        Alignment.CenterHorizontally
                    ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    for (starIndex in 0 until ratingStarSize) {
                        // Example: with 5 stars and indexOfSelectedRating 2, stars 0, 1 and 2 are
                        // on and stars 3 and 4 are off.
                        val enabled = starIndex <= indexOfSelectedRating
                        Box(
                            modifier = Modifier
                                .padding(vertical = lineBigStarVerticalPadding)
                                .size(lineBigStarSize)
                        ) {
                            // The click handler reports the tapped star's index, so tapping the
                            // fourth of five stars gives 3. A lone star toggles instead: it
                            // reports -1 when it is on and 0 when it is off, which the fill rule
                            // reads as empty and filled.
                            val animationData = AnimationData(
                                withAnimation = withAnimation[starIndex],
                                delay = delays[starIndex],
                                modifier = Modifier.align(Alignment.Center),
                                onClick = {
                                    onClick(
                                        when (true) {
                                            (ratingStarSize == 1) -> if (enabled) -1 else 0
                                            else -> starIndex
                                        }
                                    )
                                }
                            )
                            // An on star uses the shadowed variant only at the selected index and
                            // only when isRatingUp is set. For example, with index 2 selected and
                            // isRatingUp true, stars 0 and 1 get the plain up composition and star
                            // 2 gets the shadowed one. Off stars always use the off composition.
                            when (enabled) {
                                true -> LottieAnimationUiKit(
                                    animationData = animationData.copy(
                                        composition = when (
                                            isRatingUp && starIndex == indexOfSelectedRating
                                        ) {
                                            true -> starUpWithShadowLottieComposition
                                            else -> starUpLottieComposition
                                        }
                                    )
                                )
                                else -> LottieAnimationUiKit(
                                    animationData = animationData.copy(
                                        composition = starOffLottieComposition,
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Static, non-clickable version with 12dp stars. It uses the same size check and fill rule but
     * ignores isRatingUp, delays and withAnimation.
     */
    @Composable
    fun MiniLineRatingStars(ratingStarsData: RatingStarsData, modifier: Modifier = Modifier) {
        with(ratingStarsData) {
            require(ratingStarSize in 1..5) {
                "Star rating size between 1 and 5 expected, but $ratingStarSize found"
            }

            Box(modifier = modifier) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(
                        paddingBetweenSmallStars, Alignment.CenterHorizontally
                    ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    for (starIndex in 0 until ratingStarSize) {
                        val filled = starIndex <= indexOfSelectedRating
                        Box(
                            modifier = Modifier
                                .size(lineSmallStarSize)
                        ) {
                            Image(
                                modifier = Modifier.fillMaxSize(),
                                painter = painterResource(
                                    when (true) {
                                        (filled) -> R.drawable.lp_core_uikit_ic_rating_star_filled_mini
                                        else -> R.drawable.lp_core_uikit_ic_rating_star_empty_mini
                                    }
                                ),
                                contentDescription = null
                            )
                        }
                    }
                }
            }
        }
    }



    /**
     * Shows the formatted rating beside a star icon. The mini form uses a CircleIcon with
     * Footnote1Bold text, and the default form uses a themed box holding a 20dp star with Headline
     * text.
     */
    @Composable
    fun TextRatingStar(
        rating: Float,
        modifier: Modifier = Modifier,
        mini: Boolean = false
    ) {
        // Ratings under 1, including 0, emit nothing, so the layout gives this component no space.
        // This also keeps values such as 0.5 away from formatRating, which would print them as .5.
        if (rating < 1) return
        if (mini) {
            // mini
            Row(
                modifier,
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                CircleIcon(
                    R.drawable.lp_core_uikit_ic_star_24,
                    Modifier,
                    Theme.colors.accentRating,
                    Theme.colors.secondaryRating
                )
                Spacer(modifier = Modifier.width(Theme.dimens.smallSpacing))
                Texts.Footnote1Bold(
                    text = formatRating(rating),
                    color = Theme.colors.accentRating,
                    maxLines = 1,
                    textAlign = TextAlign.Center
                )
            }
        } else {
            // default
            Row(
                modifier,
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // requiredSize holds the box at iconsLargeSize even when the parent's constraints
                // differ. The background is drawn with the shape itself, and the later clip trims
                // only what the box draws inside it.
                Box(
                    modifier = Modifier
                        .requiredSize(Theme.dimens.iconsLargeSize)
                        .background(Theme.colors.secondaryRating, Theme.shapes.iconsShape)
                        .clip(Theme.shapes.iconsShape)
                ) {
                    // FillHeight scales the drawable by its height into the 20dp size, and the
                    // image is centered in the box.
                    Image(
                        painter = painterResource(R.drawable.lp_core_uikit_ic_rating_star_filled),
                        contentDescription = "",
                        modifier = Modifier
                            .align(Alignment.Center)
                            .size(bigTextStarSize),
                        contentScale = ContentScale.FillHeight
                    )
                }
                Spacer(modifier = Modifier.width(Theme.dimens.smallSpacing))
                Texts.Headline(
                    text = formatRating(rating),
                    color = Theme.colors.accentRating,
                    maxLines = 1,
                    textAlign = TextAlign.Center
                )
            }
        }
    }

    /**
     * Uses the same layout as the default TextRatingStar, but the star and text are
     * backgroundTertiary on a backgroundSecondary box, and the text is supplied by the caller
     * instead of a formatted number.
     */
    @Composable
    fun TextRatingStarInactive(
        modifier: Modifier = Modifier,
        text: String
    ) {
        Row(
            modifier,
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .requiredSize(Theme.dimens.iconsLargeSize)
                    .background(Theme.colors.backgroundSecondary, Theme.shapes.iconsShape)
                    .clip(Theme.shapes.iconsShape)
            ) {
                // The tint recolors the same filled star drawable that the active variant uses, so
                // no separate inactive asset is needed.
                Image(
                    painter = painterResource(R.drawable.lp_core_uikit_ic_rating_star_filled),
                    contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(bigTextStarSize),
                    contentScale = ContentScale.FillHeight,
                    colorFilter = ColorFilter.tint(Theme.colors.backgroundTertiary)
                )
            }
            Spacer(modifier = Modifier.width(Theme.dimens.smallSpacing))
            Texts.Headline(
                text = text,
                color = Theme.colors.backgroundTertiary,
                maxLines = 1,
                textAlign = TextAlign.Center
            )
        }
    }

    /**
     * Prints exactly one fraction digit, with no grouping. DecimalFormat's default HALF_EVEN
     * rounding gives 4 → "4.0", 4.56 → "4.6", 4.25 → "4.2" and 12.34 → "12.3". The # leaves out a
     * zero integer part, so 0.5 → ".5".
     */
    fun formatRating(rating: Float): String {
        // DecimalFormatSymbols() takes its symbols from the default locale, and only the decimal
        // separator is pinned, so locales that use a comma still get a dot.
        val symbols = DecimalFormatSymbols()
        symbols.decimalSeparator = '.'
        return DecimalFormat("#.0", symbols).format(rating)
    }

    /**
     * indexOfSelectedRating is zero-based, and any negative value means no star is on. The list
     * defaults are built from ratingStarSize and give each star no delay with animation on. Lists
     * passed in are not checked against the size.
     */
    data class RatingStarsData(
        val ratingStarSize: Int,
        val indexOfSelectedRating: Int,
        val isRatingUp: Boolean = false,
        val delays: List<Long> = List(ratingStarSize) { 0 },
        val withAnimation: List<Boolean> = List(ratingStarSize) { true }
    )

}
