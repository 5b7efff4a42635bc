/*
 * Draws an order price summary in Compose in two modes picked by callFromCart: cart mode, with a
 * gray background and the header above the card, and checkout mode, with a white background and
 * the header inside the card. CartPriceView reads one CartPriceState and stacks rows for products,
 * delivery, points, chips, savings and promo code. Dotted CartPriceDivider lines separate the
 * groups, and SummaryView closes the card. A decorative strip, chosen by mode, is drawn over the
 * card's lower edge. Dot and circle counts come from displayWidth in pixels and are fixed by
 * keyless remember on first composition.
 */
package ru.lorrator.core.view.compose

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.lorrator.core.R
import ru.lorrator.core.utils.dpToPx
import ru.lorrator.core.utils.firstLetterUppercase
import ru.lorrator.core.view.compose.blocks.InfoRow

/**
 * Entry point of the summary. displayWidth must be the available width in pixels, because every
 * dot count below divides it by dpToPx results; the default 0 yields no dots.
 * onIncreasedDemandClick is used only when the state asks for the increased demand delivery row.
 */
@Composable
fun CartPriceView(
    mutableState: MutableState<CartPriceState>,
    callFromCart: Boolean = true,
    displayWidth: Int = 0,
    onIncreasedDemandClick: () -> Unit = {}
) {
    // Reading value during composition subscribes this composable to the state, so assigning a new
    // CartPriceState to mutableState recomposes the whole summary.
    val cartPriceState = mutableState.value

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 0.dp,
                top = if (callFromCart) 16.dp else 8.dp,
                end = 0.dp,
                bottom = 0.dp
            )
            .background(colorResource(id = if (callFromCart) R.color.styleLightBackGray else R.color.white)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The header appears only once: here, above the card in cart mode, or inside the card in
        // checkout mode (see the !callFromCart branch below).
        if (callFromCart) {
            CartPriceHeader(
                modifier = Modifier.padding(
                    start = 24.dp, top = 16.dp, end = 24.dp, bottom = 8.dp
                ),
                cartPriceState = cartPriceState
            )
        }

        // The Box overlaps its children. The card and the bottom strip are both aligned
        // BottomStart, and the strip is declared after the card, so it is drawn on top of the
        // card's lower edge.
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ) {
            // The 20dp bottom padding reserves room under the card that the strip partly covers.
            // The cart strip is 38dp tall, so it overlaps the card's last 18dp. The checkout strip
            // is 18dp tall with 8dp bottom padding, so it overlaps the last 6dp.
            Card(
                modifier = Modifier
                    .align(alignment = Alignment.BottomStart)
                    .padding(
                        start = 8.dp, top = 8.dp, end = 8.dp, bottom = 20.dp
                    ),
                shape = RoundedCornerShape(8.dp),
                backgroundColor = colorResource(id = R.color.white),
                elevation = 4.dp
            ) {
                Column(
                    modifier = Modifier.padding(
                        top = 8.dp,
                        bottom = 8.dp
                    ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    if (!callFromCart) {
                        CartPriceHeader(
                            modifier = Modifier.padding(
                                start = 16.dp, top = 10.dp, end = 16.dp, bottom = 20.dp
                            ),
                            cartPriceState = cartPriceState
                        )
                    }

                    // The products line is always shown, even when the state strings are empty;
                    // only the optional rows below check isNotEmpty.
                    CartPriceItem(
                        cartItemNameRes = R.string.products,
                        cartItemValue = cartPriceState.totalCostWithoutDiscount
                    )

                    // Exactly one delivery row is drawn: the clickable purple variant when
                    // needShowIncreasedDemand is set, otherwise a plain CartPriceItem with the
                    // same deliveryPrice.
                    if (cartPriceState.needShowIncreasedDemand) {
                        IncreasedDemandItem(
                            cartItemValue = cartPriceState.deliveryPrice,
                            onIncreasedDemandClick = onIncreasedDemandClick
                        )
                    } else {
                        CartPriceItem(
                            cartItemNameRes = R.string.delivery,
                            cartItemValue = cartPriceState.deliveryPrice
                        )
                    }

                    // The delivery message is shown only in cart mode; in checkout it is dropped
                    // even when non-empty.
                    if (cartPriceState.deliveryMessage.isNotEmpty() && callFromCart) {
                        InfoView(annotatedMessage = cartPriceState.deliveryMessage)
                    }

                    // Each optional group gets a leading divider only if at least one of its rows
                    // will be drawn, so empty groups leave no stray divider. With pointsValue "10"
                    // and chipsValue "", one divider and one row appear.
                    if (cartPriceState.pointsValue.isNotEmpty() || cartPriceState.chipsValue.isNotEmpty()) {
                        CartPriceDivider(displayWidth = displayWidth)
                    }

                    if (cartPriceState.pointsValue.isNotEmpty()) {
                        CartPriceItem(
                            cartItemNameRes = R.string.scores,
                            cartItemValue = cartPriceState.pointsValue,
                            imageRes = R.drawable.ic_loyalty_point
                        )
                    }

                    if (cartPriceState.chipsValue.isNotEmpty()) {
                        CartPriceItem(
                            cartItemNameRes = R.string.loyalty_marks,
                            cartItemValue = cartPriceState.chipsValue,
                            imageRes = R.drawable.ic_chips
                        )
                    }

                    // Same rule for the saving and promo code group.
                    if (cartPriceState.saving.isNotEmpty() || cartPriceState.discountValue.isNotEmpty()) {
                        CartPriceDivider(displayWidth = displayWidth)
                    }

                    if (cartPriceState.saving.isNotEmpty()) {
                        CartPriceItem(
                            cartItemNameRes = R.string.discounts_and_promotions,
                            cartItemValue = cartPriceState.saving
                        )
                    }

                    if (cartPriceState.discountValue.isNotEmpty()) {
                        CartPriceItem(
                            cartItemNameRes = R.string.promocode,
                            cartItemValue = cartPriceState.discountValue
                        )
                    }

                    // The last divider and the total are unconditional, so the card always ends
                    // with the summary line.
                    CartPriceDivider(displayWidth = displayWidth)
                    SummaryView(
                        modifier = Modifier.padding(
                            bottom = 8.dp
                        ),
                        value = cartPriceState.totalCostWithDeliveryPrice
                    )
                }
            }

            // Cart mode uses the taller two-tone strip with circles. Checkout uses the thin line
            // with white squares. Both keep 8dp side padding to match the card's inset.
            if (callFromCart) {
                CartPriceCartBottomView(
                    modifier = Modifier
                        .align(alignment = Alignment.BottomStart)
                        .padding(
                            start = 8.dp, top = 8.dp, end = 8.dp
                        ),
                    displayWidth = displayWidth
                )
            } else {
                CartPriceCheckoutBottomView(
                    modifier = Modifier
                        .align(alignment = Alignment.BottomStart)
                        .padding(
                            start = 8.dp, top = 8.dp, end = 8.dp, bottom = 8.dp
                        ),
                    displayWidth = displayWidth
                )
            }
        }
    }
}

/**
 * Puts the your_order title at the start and, at the end, an InfoRow with the goods count and
 * total weight from the state, in that order, at 15sp.
 */
@Composable
private fun CartPriceHeader(
    modifier: Modifier = Modifier,
    cartPriceState: CartPriceState
) {
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        Title(
            modifier = Modifier.align(Alignment.CenterStart),
            stringRes = R.string.your_order
        )
        InfoRow(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(
                    start = 0.dp,
                    top = 4.dp,
                    end = 0.dp,
                    bottom = 0.dp
                ),
            messages = listOf(cartPriceState.presentGoodsCount, cartPriceState.totalWeight),
            textSize = 15.sp
        )
    }
}

/**
 * One label/value line with a fixed height of 38dp. The label is the string resource passed
 * through firstLetterUppercase. The value is drawn bolder (W600) than the label (W500), optionally
 * followed by a 24dp icon. No caller in this file passes cartItemValueColorRes, so values here use
 * primaryTextColor.
 */
@Composable
private fun CartPriceItem(
    modifier: Modifier = Modifier,
    @StringRes cartItemNameRes: Int,
    cartItemValue: String,
    @ColorRes cartItemValueColorRes: Int = R.color.primaryTextColor,
    @DrawableRes imageRes: Int = -1
) {
    Box(
        modifier = modifier
            .padding(
                start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp
            )
            .fillMaxWidth()
            .height(38.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = stringResource(id = cartItemNameRes).firstLetterUppercase(),
            modifier = Modifier.align(Alignment.CenterStart),
            style = MaterialTheme.typography.subtitle1.copy(
                color = colorResource(id = R.color.primaryTextColor),
                fontSize = 16.sp,
                fontWeight = FontWeight.W500
            )
        )

        Row(
            modifier = Modifier.align(alignment = Alignment.CenterEnd),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = cartItemValue,
                modifier = Modifier.align(Alignment.CenterVertically),
                style = MaterialTheme.typography.subtitle1.copy(
                    color = colorResource(id = cartItemValueColorRes),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W600
                )
            )

            // -1 is the "no icon" default, since resource ids passed here are otherwise real
            // drawables; the points and chips rows are the only ones that pass an icon.
            if (imageRes != -1) {
                Image(
                    painter = painterResource(id = imageRes),
                    contentDescription = "",
                    modifier = Modifier
                        .size(24.dp)
                        .padding(start = 4.dp)
                )
            }
        }
    }
}

/**
 * Purple delivery line for increased demand. Unlike CartPriceItem it has no fixed height; its
 * height comes from the 8dp vertical padding plus the 28dp icon.
 */
@Composable
private fun IncreasedDemandItem(
    modifier: Modifier = Modifier,
    cartItemValue: String,
    onIncreasedDemandClick: () -> Unit
) {
    // clickable is applied before padding, so the touch area includes the 16dp and 8dp padding
    // around the content, not just the icon and texts.
    Box(
        modifier = modifier
            .clickable(onClick = onIncreasedDemandClick)
            .fillMaxWidth()
            .padding(
                start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp
            ),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier
                .align(alignment = Alignment.CenterStart),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The padding sits inside the 28dp size, so the icon itself is drawn in a 20dp by 28dp
            // area, leaving an 8dp gap before the text.
            Image(
                painter = painterResource(id = R.drawable.ic_increased_demand_purple),
                contentDescription = "",
                modifier = Modifier
                    .size(28.dp)
                    .padding(
                        start = 0.dp, top = 0.dp, end = 8.dp, bottom = 0.dp
                    )
            )

            Text(
                text = stringResource(id = R.string.delivery),
                modifier = Modifier.align(Alignment.CenterVertically),
                style = MaterialTheme.typography.subtitle1.copy(
                    color = colorResource(id = R.color.purple),
                    fontWeight = FontWeight.W600
                )
            )
        }

        Text(
            text = cartItemValue,
            modifier = Modifier.align(Alignment.CenterEnd),
            style = MaterialTheme.typography.subtitle1.copy(
                color = colorResource(id = R.color.purple),
                fontWeight = FontWeight.W600
            )
        )
    }
}

/**
 * Draws a centered row of small gray dots. Their count comes from getCountOfDots, so it reflects
 * displayWidth as it was when this divider first entered composition.
 */
@Composable
fun CartPriceDivider(
    displayWidth: Int
) {
    val countOfDots = getCountOfDots(displayWidth = displayWidth)
    Box(
        modifier = Modifier
            .padding(
                top = 8.dp, bottom = 8.dp
            )
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier.align(alignment = Alignment.Center),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Each dot takes 2dp plus 3dp padding on both sides, 8dp in total, which matches the
            // 8dp divisor in getCountOfDots.
            repeat(countOfDots) {
                Surface(
                    modifier = Modifier
                        .padding(3.dp)
                        .size(2.dp),
                    shape = RoundedCornerShape(1.dp),
                    color = colorResource(id = R.color.lightGray)
                ) {}
            }
        }
    }
}

/**
 * Total line, 52dp tall. The summary label is at the start and the value at the top end. Both have
 * 12dp top padding so they share a baseline area.
 */
@Composable
fun SummaryView(
    modifier: Modifier = Modifier,
    value: String
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(52.dp)
            .padding(horizontal = 16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Title(
            modifier = Modifier
                .padding(
                    start = 0.dp, top = 12.dp, end = 0.dp, bottom = 0.dp
                ),
            stringRes = R.string.summary
        )

        Title(
            modifier = Modifier
                .align(alignment = Alignment.TopEnd)
                .padding(
                    start = 0.dp, top = 12.dp, end = 0.dp, bottom = 0.dp
                ),
            value = value
        )
    }
}

/**
 * Thin checkout strip: a 1dp light gray line across the middle, overlaid by white 16dp squares
 * that break it into dashes.
 */
@Composable
private fun CartPriceCheckoutBottomView(
    modifier: Modifier = Modifier,
    displayWidth: Int
) {
    // Keyless remember keeps the first displayWidth for as long as this composable stays in
    // composition. Later width changes, such as rotation without leaving composition, do not
    // change the count.
    val displayWidthRemembered = remember { displayWidth - 20.dpToPx() }
    val countOfDotsRemembered = remember { displayWidthRemembered / 32.dpToPx() }
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(18.dp)
            .background(colorResource(id = R.color.white)),
        contentAlignment = Alignment.TopStart
    ) {
        Surface(
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxWidth()
                .height(1.dp),
            color = colorResource(R.color.styleLightBackGray),
            content = {}
        )

        Row(
            modifier = Modifier.align(alignment = Alignment.Center),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Each square takes 16dp plus 8dp on each side, 32dp in total, matching the divisor
            // above. With 20.dpToPx() = 60 and 32.dpToPx() = 96, a width of 1080 gives (1080 - 60)
            // / 96 = 10 squares, since integer division truncates 10.625.
            repeat(countOfDotsRemembered) {
                Surface(
                    modifier = Modifier
                        .padding(start = 8.dp, end = 8.dp)
                        .size(16.dp),
                    color = colorResource(R.color.white),
                    content = {}
                )
            }
        }
    }
}

/**
 * Cart strip, 38dp tall. Its upper half is white and its lower half light gray, with a centered
 * row of light gray circles across the boundary.
 */
@Composable
private fun CartPriceCartBottomView(
    modifier: Modifier = Modifier,
    displayWidth: Int
) {
    val countOfDotsRemembered = getCountOfDotsBottomView(displayWidth = displayWidth)
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(38.dp),
        contentAlignment = Alignment.TopStart
    ) {

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The two 0.5 weights split the 38dp height into 19dp halves, so the circles' 16dp
            // centered height spans both colors. On the gray half they merge with the background;
            // on the white half they show as rounded notches.
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(
                        weight = 0.5f
                    ),
                color = colorResource(id = R.color.white),
                content = {}
            )

            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(
                        weight = 0.5f
                    ),
                color = colorResource(id = R.color.styleLightBackGray),
                content = {}
            )
        }

        Box(
            modifier = Modifier.align(alignment = Alignment.Center),
            contentAlignment = Alignment.TopStart
        ) {
            Row(
                modifier = Modifier.align(alignment = Alignment.Center),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                repeat(countOfDotsRemembered) {
                    // A 16dp square with 8dp corners is a circle. With 4dp padding per side, each
                    // takes 24dp, matching the 24dp divisor in getCountOfDotsBottomView.
                    Surface(
                        modifier = Modifier
                            .padding(4.dp)
                            .size(16.dp),
                        shape = RoundedCornerShape(8.dp),
                        color = colorResource(id = R.color.styleLightBackGray),
                        content = {}
                    )
                }
            }
        }
    }
}

/**
 * Count of circles for the cart strip: width minus 24dp, divided by 24dp per circle, both
 * remembered without keys. With 24.dpToPx() = 72, a width of 1080 gives 1008 / 72 = 14 circles. A
 * width of 0 gives -72 / 72 = -1, and repeat draws nothing for a count below 1.
 */
@Composable
private fun getCountOfDotsBottomView(displayWidth: Int): Int {
    val displayWidthRemembered = remember { displayWidth - 24.dpToPx() }
    return remember { displayWidthRemembered / 24.dpToPx() }
}

/**
 * Count of dots for CartPriceDivider: width minus 34dp, divided by 8dp per dot, then minus one.
 * With 34.dpToPx() = 102 and 8.dpToPx() = 24, a width of 1080 gives 978 / 24 = 40, then 39 dots. A
 * width of 0 gives -102 / 24 = -4, then -5, so no dots. Each call site keeps its own remembered
 * value.
 */
@Composable
fun getCountOfDots(displayWidth: Int): Int {
    val displayWidthRemembered = remember { displayWidth - 34.dpToPx() }
    return remember { displayWidthRemembered / 8.dpToPx() - 1 }
}
