/*
 * Draws a bar pinned to the bottom of an enclosing Box from a CartState: a text or price block on
 * the left and, on the right, either a quantity button or a notify button. StickyBottomButtons
 * builds the bar and hands the left and right parts of the state to LeftContent and RightContent.
 * Each of those picks a composable by the runtime type of its part and draws nothing for null or
 * unmatched types. The four click callbacks pass down unchanged to whichever button uses them, and
 * the bar's height comes from the state.
 */
package com.torletor.platform.goods.content

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.ZeroCornerSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import com.torletor.platform.goods.android.viewstate.GoodsPricesViewState
import com.torletor.platform.goods.viewstates.CartState
import com.torletor.uikit.Theme
import com.torletor.uikit.components.BatteryButtons
import com.torletor.uikit.components.Texts
import com.torletor.uikit.components.fixedBatteryWidth

/**
 * Each callback is wrapped in a lambda remembered per callback instance, so the listener lambdas
 * keep their identity across recompositions while the same callbacks arrive, and are rebuilt only
 * when a caller passes a new one. The caller's modifier is extended with fixedBatteryWidth.
 */
@Composable
fun Battery(
    modifier: Modifier,
    batteryState: BatteryButtons.BatteryState.Primary,
    onDecreaseClick: () -> Unit,
    onIncreaseClick: () -> Unit,
    onAwaitingClick: () -> Unit
) = BatteryButtons.PrimaryBatteryButton(
    modifier = modifier.fixedBatteryWidth(),
    batteryState = batteryState,
    waresBatteryListeners = BatteryButtons.WaresBatteryListeners(
        onDecreaseClick = remember(onDecreaseClick) { { onDecreaseClick() } },
        onIncreaseClick = remember(onIncreaseClick) { { onIncreaseClick() } },
        onAwaitingClick = remember(onAwaitingClick) { { onAwaitingClick() } }
    )
)

/**
 * Uses the same remembered wrapping as Battery, for its single notify callback.
 */
@Composable
fun Notificator(
    modifier: Modifier,
    batteryState: BatteryButtons.BatteryState.Secondary,
    onNotifyClick: () -> Unit
) = BatteryButtons.SecondaryBatteryButton(
    modifier = modifier.fixedBatteryWidth(),
    batteryState = batteryState,
    onClick = remember(onNotifyClick) { { onNotifyClick() } }
)

@Composable
fun BoxScope.StickyBottomButtons(
    state: CartState?,
    onDecreaseClick: () -> Unit,
    onIncreaseClick: () -> Unit,
    onAwaitingClick: () -> Unit,
    onNotifyClick: () -> Unit
) {
    // A null state draws nothing at all, not even an empty bar.
    state ?: return
    // Only the top corners of the shadow are rounded because the bar is aligned to the bottom
    // center of the Box.
    Row(
        modifier = Modifier
            .shadow(
                elevation = 12.dp,
                shape = RoundedCornerShape(
                    topStart = CornerSize(20.dp),
                    topEnd = CornerSize(20.dp),
                    bottomEnd = ZeroCornerSize,
                    bottomStart = ZeroCornerSize
                )
            )
            .height(state.heightInDp.dp)
            .fillMaxWidth()
            .background(Theme.colors.backgroundPrimary)
            .align(Alignment.BottomCenter)
            .clickable(
                enabled = false,
                onClick = {}
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The left block takes the width not used by the spacer and the right button, so the
        // button keeps its fixed width.
        LeftContent(state.leftContent)

        // The gap stays even when the left or right part is null.
        Spacer(modifier = Modifier.width(Theme.dimens.largeSpacing))

        RightContent(
            content = state.rightContent,
            onDecreaseClick = onDecreaseClick,
            onIncreaseClick = onIncreaseClick,
            onAwaitingClick = onAwaitingClick,
            onNotifyClick = onNotifyClick
        )
    }
}

@Composable
private fun RowScope.LeftContent(content: CartState.LeftContent?) {
    // weight(1f) lets the block fill the remaining row width, and the start padding insets it from
    // the bar's left edge.
    val modifier = Modifier
        .align(Alignment.CenterVertically)
        .weight(1f)
        .padding(start = Theme.dimens.largeSpacing)
    // The else branch covers null, so a missing left part leaves only the weighted empty space.
    when (content) {
        is CartState.LeftContent.Texts -> Texts(modifier, content)
        is CartState.LeftContent.Prices -> Prices(modifier, content)
        else -> Unit
    }
}

@Composable
private fun Prices(modifier: Modifier, prices: CartState.LeftContent.Prices) {
    // OnePrice shows a single price in the primary text color, while TwoPrices shows the current
    // price in the attention color above the struck-through regular price.
    when (val priceViewState = prices.pricesViewState) {
        is GoodsPricesViewState.OnePrice -> Texts.H3Bold(
            modifier = modifier,
            text = priceViewState.costString,
            color = Theme.colors.textPrimary
        )

        is GoodsPricesViewState.TwoPrices -> Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The modifier with weight and alignment sits on the Column, so the inner texts take
            // none.
            Texts.H3Bold(
                text = priceViewState.costString,
                color = Theme.colors.accentAttention
            )

            Spacer(modifier = Modifier.height(4.dp))

            Texts.Caption1MediumStrikethrough(
                text = priceViewState.costRegularString,
                color = Theme.colors.textSecondary
            )
        }
    }
}

@Composable
private fun Texts(modifier: Modifier, texts: CartState.LeftContent.Texts) {
    // The call in LeftContent resolves here by its two arguments, while Texts.H3Bold refers to the
    // uikit Texts object.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Texts.H3Bold(
            text = texts.topText,
            color = Theme.colors.textPrimary
        )

        Spacer(modifier = Modifier.height(4.dp))

        Texts.Caption1Medium(
            text = texts.bottomText,
            color = Theme.colors.textSecondary
        )
    }
}

@Composable
private fun RowScope.RightContent(
    content: CartState.RightContent?,
    onDecreaseClick: () -> Unit,
    onIncreaseClick: () -> Unit,
    onAwaitingClick: () -> Unit,
    onNotifyClick: () -> Unit
) {
    // A null right part draws no button, and the left block then widens into that space.
    content ?: return
    // No weight is applied here, so the button's width comes from fixedBatteryWidth inside Battery
    // or Notificator.
    val modifier = Modifier
        .align(Alignment.CenterVertically)
        .padding(end = Theme.dimens.largeSpacing)
    // A Primary state gets the three quantity callbacks, a Secondary state gets only the notify
    // callback, and any other state draws nothing, so those callbacks are never wired.
    when (val batteryState = content.batteryState) {
        is BatteryButtons.BatteryState.Primary -> Battery(
            modifier = modifier,
            batteryState = batteryState,
            onDecreaseClick = onDecreaseClick,
            onIncreaseClick = onIncreaseClick,
            onAwaitingClick = onAwaitingClick
        )

        is BatteryButtons.BatteryState.Secondary -> Notificator(
            modifier = modifier,
            batteryState = batteryState,
            onNotifyClick = onNotifyClick
        )

        else -> Unit
    }
}
