/*
 * Shows each snackbar of a SnackbarHostState as a card that can be swiped horizontally to dismiss
 * it, with a start slot (icon, countdown timer or nothing), centered text and an end slot (arrow,
 * action text or nothing). SwipeableSnackbarHost wraps Material's SnackbarHost with swipeable
 * state and hands each snackbar to CardSnackbar. CardSnackbar stacks BodyStart, BodyCenter and
 * BodyEnd in one Box, and BodyCenter pads its text to clear whatever the other two slots draw.
 * SnackbarClosedLaunchEffect watches the host so callers learn when a snackbar has gone. The
 * file-level opt-in is needed because swipeable, rememberSwipeableState and FractionalThreshold
 * are experimental Material APIs.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package com.torletor.uikit.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Card
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.Icon
import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.torletor.uikit.R
import com.torletor.uikit.Theme
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * Namespace for the snackbar composables and the types that describe a snackbar's layout.
 */
object Snackbars {

    /**
     * Swiping the card right far enough settles the swipe state at 1, which dismisses the current
     * snackbar and then resets the state to 0 so the next snackbar starts unshifted. The caller's
     * scope runs that reset because it outlives the effect that starts it.
     */
    @Composable
    fun SwipeableSnackbarHost(
        hostState: SnackbarHostState,
        appearance: SnackbarAppearance,
        modifier: Modifier = Modifier,
        scope: CoroutineScope,
        onSnackbarClosed: () -> Unit = {},
    ) {
        val swipeWidth = Theme.dimens.snackbarSwipeWidth
        // State 0 is the resting position and state 1 is swiped away.
        val state = rememberSwipeableState(0)
        val swipeWidthPx = with(LocalDensity.current) { swipeWidth.toPx() }
        // Offset 0px maps to state 0 and swipeWidthPx maps to state 1; with a 0.3 fractional
        // threshold, if swipeWidthPx were 200, releasing past 60px would settle at 1.
        val anchors = mapOf(0f to 0, swipeWidthPx to 1)

        SnackbarClosedLaunchEffect(hostState = hostState, onSnackbarClosed = onSnackbarClosed)

        // The effect exists only while an animation runs, so its onDispose fires when the
        // animation stops or the host leaves composition; only a settle at state 1 triggers
        // dismissal.
        if (state.isAnimationRunning) {
            DisposableEffect(Unit) {
                onDispose {
                    if (state.currentValue == 1) {
                        hostState.currentSnackbarData?.dismiss()
                        // snapTo is a suspend call, so it runs in the caller's scope after a 150
                        // ms delay rather than inside onDispose.
                        scope.launch {
                            delay(150)
                            state.snapTo(0)
                        }
                    }
                }
            }
        }

        // The offset is applied to the card, not to the host, so the host stays in place while the
        // card slides.
        SnackbarHost(
            hostState = hostState,
            modifier = modifier
                .padding(horizontal = Theme.dimens.largeSpacing)
                .fillMaxWidth()
                .swipeable(state = state,
                    anchors = anchors,
                    orientation = Orientation.Horizontal,
                    thresholds = { _, _ -> FractionalThreshold(0.3f) }),
            snackbar = {
                CardSnackbar(appearance,
                    modifier = Modifier.offset { IntOffset(state.offset.value.roundToInt(), 0) },
                    snackbarData = it)
            })
    }

    /**
     * The key is a boolean that is true when no snackbar is shown, so the effect reruns only when
     * that flips. Trace: first composition with nothing shown sets isInitialized; a snackbar
     * appears and the rerun does nothing; it closes and the rerun calls onSnackbarClosed. If a
     * snackbar is already showing on first composition, its closure only sets the flag and does
     * not call back.
     */
    @Composable
    fun SnackbarClosedLaunchEffect(
        hostState: SnackbarHostState,
        onSnackbarClosed: () -> Unit,
    ) {
        // Remembered, so it resets if this composable leaves composition and comes back.
        var isInitialized by remember { mutableStateOf(false) }
        val currentSnackbar = hostState.currentSnackbarData == null
        LaunchedEffect(currentSnackbar) {
            if (hostState.currentSnackbarData == null) {
                if (!isInitialized) {
                    isInitialized = true
                } else {
                    onSnackbarClosed()
                }
            }
        }
    }

    /**
     * The whole card is clickable without a ripple, and a click runs the end slot's action for
     * ActionText or Arrow; it does not dismiss the snackbar. A lateinit action that was never set
     * throws UninitializedPropertyAccessException on click.
     */
    @Composable
    fun CardSnackbar(
        appearance: SnackbarAppearance,
        modifier: Modifier = Modifier,
        snackbarData: SnackbarData,
    ) {
        // Remembered so the same interaction source survives recomposition.
        val source = remember { MutableInteractionSource() }
        Card(
            modifier = modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .clickable(interactionSource = source,
                    indication = null,
                    onClick = {
                        when (appearance.bodyEnd) {
                            is BodyEnd.ActionText -> appearance.bodyEnd.action()
                            is BodyEnd.Arrow -> appearance.bodyEnd.action()
                            else -> {}
                        }
                    }),
            shape = Theme.shapes.buttonShape,
            elevation = Theme.dimens.smallSpacing
        ) {
            // All three slots overlap in one Box; they stay apart only because BodyCenter pads its
            // text by amounts that match the side slots.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                contentAlignment = Alignment.TopStart
            ) {
                BodyStart(appearance.bodyStart, snackbarData)
                BodyCenter(appearance)
                BodyEnd(appearance.bodyEnd)
            }
        }
    }

    /**
     * Every variant with content is vertically centered at the start edge. Error and Success tint
     * a 40dp icon on a colored square, and Info draws an untinted 15dp image inside a 20dp circle.
     * Timer uses a fixed 12dp start inset and dismisses the snackbar through its onEnd callback.
     */
    @Composable
    fun BoxScope.BodyStart(
        bodyStart: BodyStart,
        snackbarData: SnackbarData,
    ) {
        when (bodyStart) {
            is BodyStart.Empty -> Unit
            is BodyStart.Icon.Error ->
                Box(
                    modifier = Modifier
                        .padding(start = Theme.dimens.largeSpacing,
                            top = Theme.dimens.largeSpacing,
                            bottom = Theme.dimens.largeSpacing)
                        .align(Alignment.CenterStart)
                        .requiredSize(40.dp)
                        .background(shape = Theme.shapes.iconsShape,
                            color = Theme.colors.secondaryAttention),
                    contentAlignment = Alignment.TopStart) {
                    Icon(
                        painter = painterResource(id = bodyStart.iconResourceId),
                        contentDescription = "",
                        modifier = Modifier.align(Alignment.Center),
                        tint = Theme.colors.accentAttention
                    )
                }
            is BodyStart.Icon.Info ->
                Box(
                    modifier = Modifier
                        .padding(start = Theme.dimens.largeSpacing,
                            top = Theme.dimens.largeSpacing,
                            bottom = Theme.dimens.largeSpacing)
                        .align(Alignment.CenterStart)
                        .requiredSize(40.dp)
                        .background(shape = Theme.shapes.iconsShape,
                            color = Theme.colors.secondaryFieldBg),
                    contentAlignment = Alignment.TopStart) {
                    Box(
                        modifier = Modifier
                            .requiredSize(20.dp)
                            .background(shape = Theme.shapes.iconsShape,
                                color = Theme.colors.mainSecondary)
                            .align(Alignment.Center),
                        contentAlignment = Alignment.TopStart) {
                        Image(
                            painter = painterResource(id = bodyStart.iconResourceId),
                            contentDescription = "",
                            modifier = Modifier
                                .align(Alignment.Center)
                                .size(15.dp),
                            contentScale = ContentScale.FillWidth
                        )
                    }
                }
            is BodyStart.Icon.Success ->
                Box(
                    modifier = Modifier
                        .padding(start = Theme.dimens.largeSpacing,
                            top = Theme.dimens.largeSpacing,
                            bottom = Theme.dimens.largeSpacing)
                        .align(Alignment.CenterStart)
                        .requiredSize(40.dp)
                        .background(shape = Theme.shapes.iconsShape,
                            color = Theme.colors.secondarySuccess),
                    contentAlignment = Alignment.TopStart) {
                    Icon(
                        painter = painterResource(id = bodyStart.iconResourceId),
                        contentDescription = "",
                        modifier = Modifier.align(Alignment.Center),
                        tint = Theme.colors.accentSuccess
                    )
                }
            is BodyStart.Timer ->
                Box(
                    modifier = Modifier
                        .padding(start = 12.dp,
                            top = Theme.dimens.largeSpacing,
                            bottom = Theme.dimens.largeSpacing)
                        .align(Alignment.CenterStart),
                    contentAlignment = Alignment.TopStart) {
                    // The default of 4 seconds becomes 4000 ms here; reverse and onEnd are passed
                    // through to Timer.
                    Timer(
                        size = 40.dp,
                        totalTime = TimeUnit.SECONDS.toMillis(bodyStart.totalTimeSeconds),
                        handColor = Theme.colors.secondaryFieldBg,
                        bgColor = Theme.colors.mainSecondary,
                        reverse = true,
                        onEnd = snackbarData::dismiss
                    )
                }
        }
    }

    @Composable
    fun BoxScope.BodyCenter(appearance: SnackbarAppearance) {
        // Start inset for the text: 72dp clears a 40dp icon and its padding, and 64dp clears the
        // timer with its smaller 12dp inset.
        val startPadding = when (appearance.bodyStart) {
            is BodyStart.Empty -> 0.dp
            is BodyStart.Icon -> 72.dp
            is BodyStart.Timer -> 64.dp
        }
        // End inset: ActionText occupies 59dp of width plus 16dp of padding, 75dp in all, so 90dp
        // leaves a 15dp gap; Arrow's icon plus 16dp padding fits within 56dp.
        val endPadding = when (appearance.bodyEnd) {
            is BodyEnd.ActionText -> 90.dp
            is BodyEnd.Arrow -> 56.dp
            is BodyEnd.Empty -> 16.dp
        }
        // With an Icon start and an ActionText end, the text runs from 72dp to 90dp short of the
        // card's right edge, and overflow is ellipsized.
        Texts.BodyMedium(
            text = appearance.text,
            modifier = Modifier
                .padding(start = startPadding,
                    top = Theme.dimens.largeSpacing,
                    end = endPadding,
                    bottom = Theme.dimens.largeSpacing)
                .fillMaxWidth()
                .align(Alignment.Center),
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis)
    }

    /**
     * End slot aligned to the center end. Action text is fixed at 59dp and one line, so longer
     * labels are ellipsized. Reading text requires it to have been set beforehand.
     */
    @Composable
    fun BoxScope.BodyEnd(bodyEnd: BodyEnd) {
        when (bodyEnd) {
            is BodyEnd.Empty -> Unit
            is BodyEnd.Arrow -> Icon(
                painter = painterResource(id = R.drawable.lp_core_uikit_ic_chevron_right_24),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .wrapContentSize()
                    .padding(end = 16.dp),
                tint = Theme.colors.mainSecondary
            )
            is BodyEnd.ActionText -> Texts.Footnote1SemiBold(
                text = bodyEnd.text,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = 16.dp)
                    .width(59.dp),
                color = Theme.colors.mainSecondary,
                textAlign = TextAlign.End,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }

    /**
     * A data class, but its bodyEnd values compare by identity because ActionText and Arrow are
     * plain classes.
     */
    data class SnackbarAppearance(
        val bodyStart: BodyStart,
        val text: String,
        val bodyEnd: BodyEnd,
    ) {
        companion object {
            /**
             * Same as the constructor, but the compiler only accepts an Icon start slot.
             */
            fun withIcon(
                bodyStart: BodyStart.Icon,
                text: String,
                bodyEnd: BodyEnd,
            ) = SnackbarAppearance(bodyStart, text, bodyEnd)
        }
    }

    /**
     * ActionText and Arrow take no constructor arguments; callers must assign their lateinit
     * fields before the snackbar is drawn or clicked.
     */
    sealed class BodyEnd {
        object Empty : BodyEnd()
        class ActionText : BodyEnd() {
            lateinit var action: () -> Unit
            lateinit var text: String
        }
        class Arrow : BodyEnd() {
            lateinit var action: () -> Unit
        }
    }

    /**
     * BodyCenter's when covers Empty, Icon and Timer exhaustively, so a new subtype must also get
     * a start inset there.
     */
    sealed class BodyStart {
        object Empty : BodyStart()
        data class Timer(
            val totalTimeSeconds: Long = 4,
        ) : BodyStart()
        /**
         * Each object fixes its own drawable; BodyStart picks background and tint per object, not
         * from this id.
         */
        sealed class Icon(val iconResourceId: Int) : BodyStart() {
            object Info : Icon(iconResourceId = R.drawable.lp_core_uikit_ic_info_24)
            object Success : Icon(iconResourceId = R.drawable.lp_core_uikit_ic_check_24)
            object Error : Icon(iconResourceId = R.drawable.lp_core_uikit_ic_close_24)
        }
    }

}
