/*
 * Draws a set of Compose buttons for a quantity control, where the BatteryState subclass a caller
 * passes decides which button appears and what it shows. PrimaryBatteryButton picks between a
 * plus/minus stepper (ActiveBatteryButton) and a single filled button (AwaitingBatteryButton) from
 * isBatteryActive. It wraps each listener callback so that a haptic pulse on the current view runs
 * first. SecondaryBatteryButton draws one outlined button whose content comes from the Secondary
 * variant it gets. The painter helpers at the end supply the default minus and plus icons for the
 * stepper.
 */
package com.torletor.uikit.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.torletor.uikit.R
import com.torletor.uikit.Theme
import com.torletor.uikit.drawings.ButtonDefaults
import com.torletor.uikit.drawings.OutlinedButtonDrawing
import com.torletor.uikit.extensions.clickableWithoutIndication
import com.torletor.uikit.extensions.performHaptic

/**
 * Holds the state types, listener holders and composables together, so callers reach them as
 * BatteryButtons.X.
 */
object BatteryButtons {

    /**
     * Neither composable here takes the base type: PrimaryBatteryButton takes Primary and
     * SecondaryBatteryButton takes Secondary, so Empty is never handed to either of them.
     */
    sealed class BatteryState {
        /**
         * isBatteryActive picks the layout. When it is false only batteryText is read; when it is
         * true only countText, limitText and the two active flags are read.
         */
        data class Primary(
            val isBatteryActive: Boolean,
            val batteryText: String,
            val countText: String,
            val limitText: String,
            val decreaseActive: Boolean,
            val increaseActive: Boolean
        ) : BatteryState()

        /**
         * Each variant maps to one content branch in SecondaryBatteryButton. Loading also sets the
         * button's selected flag.
         */
        sealed class Secondary : BatteryState() {
            data class NotificationIcon(
                val active: Boolean
            ) : Secondary()

            /**
             * DeleteIcon and Loading are singletons, so the equality check against Loading in
             * SecondaryBatteryButton matches exactly one instance.
             */
            object DeleteIcon : Secondary()
            data class Text(val text: String) : Secondary()
            object Loading : Secondary()
        }

        object Empty : BatteryState()
    }

    /**
     * onAwaitingClick fires only from the inactive (awaiting) layout, and the other two fire only
     * from the stepper. PrimaryBatteryButton runs the haptic before each one.
     */
    class WaresBatteryListeners(
        val onDecreaseClick: () -> Unit,
        val onIncreaseClick: () -> Unit,
        val onAwaitingClick: () -> Unit
    )

    class OutOfStockBatteryListeners(
        val onClick: () -> Unit
    )

    /**
     * A filled button at the fixed battery height with a ripple on tap. The text is bold, centred,
     * kept to one line and ellipsized; with the default empty text the button shows no label.
     */
    @Composable
    fun AwaitingBatteryButton(
        modifier: Modifier = Modifier,
        text: String = "",
        onClick: () -> Unit
    ) {
        /**
         * The interaction source is remembered so it stays the same across recompositions. The
         * Box's TopStart alignment only applies to children without their own align; the label
         * centres itself.
         */
        Box(
            modifier = modifier
                .height(Theme.dimens.batteryButtonHeight)
                .background(Theme.colors.mainPrimary, Theme.shapes.buttonShape)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(),
                    enabled = true,
                    onClick = onClick
                ),
            contentAlignment = Alignment.TopStart,
        ) {
            Texts.Footnote1Bold(
                text = text,
                modifier = Modifier.align(Alignment.Center),
                color = Theme.colors.buttonTextPrimary,
                maxLines = 1,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }

    @Composable
    fun PrimaryBatteryButton(
        modifier: Modifier = Modifier,
        batteryState: BatteryState.Primary,
        waresBatteryListeners: WaresBatteryListeners,
        minusPainter: Painter = minusPainter(),
        plusPainter: Painter = plusPainter()
    ) {
        // LocalView.current can only be read during composition, so the view is captured here and
        // closed over by the non-composable click lambdas that trigger the haptic.
        val view = LocalView.current
        // For example, a state with isBatteryActive = false ignores countText and limitText
        // entirely and shows batteryText in the awaiting button.
        if (batteryState.isBatteryActive) {
            ActiveBatteryButton(
                countText = batteryState.countText,
                limitText = batteryState.limitText,
                decreaseActive = batteryState.decreaseActive,
                increaseActive = batteryState.increaseActive,
                onDecreaseClick = {
                    performHaptic(view)
                    waresBatteryListeners.onDecreaseClick()
                },
                onIncreaseClick = {
                    performHaptic(view)
                    waresBatteryListeners.onIncreaseClick()
                },
                modifier = modifier,
                minusPainter = minusPainter,
                plusPainter = plusPainter
            )
        } else {
            AwaitingBatteryButton(modifier = modifier,
                text = batteryState.batteryText,
                onClick = {
                    performHaptic(view)
                    waresBatteryListeners.onAwaitingClick()
                })
        }
    }

    /**
     * Draws a bordered, unfilled box with a minus target at the start edge, a plus target at the
     * end edge, and the count (plus an optional limit line) in the middle. The modifier is
     * required here rather than defaulted.
     */
    @Composable
    fun ActiveBatteryButton(
        countText: String,
        limitText: String,
        decreaseActive: Boolean,
        increaseActive: Boolean,
        onDecreaseClick: () -> Unit,
        onIncreaseClick: () -> Unit,
        modifier: Modifier,
        minusPainter: Painter,
        plusPainter: Painter
    ) {
        // The outer box gets an empty handler from clickableWithoutIndication, so taps on the area
        // between the two icons run no callback.
        Box(
            modifier = modifier
                .height(Theme.dimens.batteryButtonHeight)
                .border(
                    Theme.dimens.secondaryButtonBorder,
                    Theme.colors.mainDisable,
                    Theme.shapes.buttonShape
                )
                .clickableWithoutIndication {},
            contentAlignment = Alignment.TopStart
        ) {

            // A 24dp circular target around a 16dp icon. Clipping happens before clickable, so the
            // press feedback stays inside the circle. With decreaseActive false, clicks are
            // disabled.
            Box(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(start = Theme.dimens.smallSpacing)
                    .size(24.dp)
                    .clip(CircleShape)
                    .clickable(enabled = decreaseActive, onClick = onDecreaseClick),
                contentAlignment = Alignment.TopStart
            ) {
                Image(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(16.dp),
                    painter = minusPainter,
                    contentDescription = "",
                    contentScale = ContentScale.FillHeight,
                    colorFilter = ColorFilter.tint(
                        when {
                            // The tint follows the same flag that enables the click, so a disabled
                            // minus looks greyed out.
                            decreaseActive -> Theme.colors.mainSecondary
                            else -> Theme.colors.mainDisable
                        }
                    )
                )
            }

            // Mirrors the minus target at the end edge, gated by increaseActive and invoking
            // onIncreaseClick.
            Box(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = Theme.dimens.smallSpacing)
                    .size(24.dp)
                    .clip(CircleShape)
                    .clickable(enabled = increaseActive, onClick = onIncreaseClick),
                contentAlignment = Alignment.TopStart
            ) {
                Image(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(16.dp),
                    painter = plusPainter,
                    contentDescription = "",
                    contentScale = ContentScale.FillHeight,
                    colorFilter = ColorFilter.tint(
                        when {
                            // As with minus, a disabled plus is tinted with mainDisable.
                            increaseActive -> Theme.colors.mainSecondary
                            else -> Theme.colors.mainDisable
                        }
                    )
                )
            }

            // The count sits alone in the vertical centre only when there is no limit line. For
            // example, limitText "" gives Center with 0dp top padding, while any non-empty
            // limitText gives TopCenter with 2dp, leaving the bottom for the limit line.
            Texts.FootnoteSemiBold(
                text = countText,
                modifier = Modifier.align(
                    when {
                        limitText.isEmpty() -> Alignment.Center
                        else -> Alignment.TopCenter
                    }
                ).padding(
                    top = when {
                        limitText.isEmpty() -> 0.dp
                        else -> 2.dp
                    }
                ),
                color = Theme.colors.mainSecondary,
                maxLines = 1,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
            )

            // Always composed, even when limitText is empty, in which case it draws nothing
            // visible. It sits 5dp above the bottom edge, below the top-aligned count.
            Texts.Caption1Medium(
                text = limitText,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 5.dp),
                color = Theme.colors.textSecondary,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                textAlign = TextAlign.Center,
            )
        }
    }


    /**
     * onClick defaults to a no-op, but the haptic still fires on every tap. The whole button is
     * clickable whatever the variant, including Loading.
     */
    @Composable
    fun SecondaryBatteryButton(
        modifier: Modifier = Modifier,
        batteryState: BatteryState.Secondary,
        onClick: () -> Unit = {},
    ) {
        // Captured during composition for the same reason as in PrimaryBatteryButton: the click
        // lambda cannot read LocalView itself.
        val view = LocalView.current
        // selected is true only for Loading. The modifier also clips to the button shape, so
        // content and press feedback stay inside the rounded outline.
        OutlinedButtonDrawing(
            onClick = {
                performHaptic(view)
                onClick()
            },
            modifier = modifier
                .height(Theme.dimens.batteryButtonHeight)
                .clip(Theme.shapes.buttonShape),
            selected = batteryState == BatteryState.Secondary.Loading,
            shape = Theme.shapes.buttonShape,
            border = BorderStroke(Theme.dimens.secondaryButtonBorder, Theme.colors.mainDisable),
            colors = ButtonDefaults.buttonColors(
                contentColor = Theme.colors.mainSecondary,
                backgroundColor = Color.Transparent
            )
        ) {
            // Picks the button's content from the Secondary variant. Text is one line and
            // ellipsized, so long strings do not change the button height.
            when (batteryState) {
                is BatteryState.Secondary.Text -> {
                    Texts.Footnote1Bold(
                        text = batteryState.text,
                        color = Theme.colors.mainSecondary,
                        textAlign = TextAlign.Center,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
                is BatteryState.Secondary.NotificationIcon -> {
                    Icon(
                        painter = painterResource(
                            when {
                                // active chooses the filled-on bell, and false chooses the off
                                // bell. The tint is the same either way.
                                batteryState.active -> R.drawable.lp_core_uikit_ic_notifications_on_24
                                else -> R.drawable.lp_core_uikit_ic_notifications_off_24
                            }
                        ),
                        "",
                        tint = Theme.colors.mainSecondary
                    )
                }
                is BatteryState.Secondary.Loading -> {
                    // Sized by miniButtonLoaderSize instead of filling the button, so the spinner
                    // stays small inside the fixed-height outline.
                    CircularProgressIndicator(
                        modifier = Modifier.size(Theme.dimens.miniButtonLoaderSize),
                        color = Theme.colors.mainSecondary,
                        strokeWidth = Theme.dimens.loaderStrokeWidth
                    )
                }
                is BatteryState.Secondary.DeleteIcon -> {
                    Icon(
                        painter = painterResource(
                            R.drawable.lp_core_uikit_ic_delete_24
                        ),
                        "",
                        tint = Theme.colors.mainSecondary
                    )
                }
                else -> {}
            }
        }
    }

    /**
     * These are composable because painterResource resolves the drawable during composition.
     * PrimaryBatteryButton uses them as default arguments, so the defaults are resolved at each
     * call where the caller passes no painter of its own.
     */
    @Composable
    fun minusPainter(): Painter = painterResource(R.drawable.lp_core_uikit_ic_minus_24)

    @Composable
    fun plusPainter(): Painter = painterResource(R.drawable.lp_core_uikit_ic_plus_24)
}
