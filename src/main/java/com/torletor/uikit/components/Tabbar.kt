/*
 * Draws a bottom tab bar in which an elevated, empty surface sits behind a fixed-height row, and
 * each TabAppearance becomes one equal-width tab. A tap gives haptic feedback, passes the tab to
 * the caller and plays a one-shot squeeze animation on that tab's icon. The active tab is found by
 * comparing each appearance's tab with activeTab. It can be highlighted with a circular substrate,
 * and any tab can show a badge. Icons come from drawable resources, or from a URL that Coil loads
 * and crops to a circle, with the drawables shown until the load succeeds.
 */
package com.torletor.uikit.components

import android.content.res.Resources
import android.util.TypedValue

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Scale
import coil.transform.CircleCropTransformation

import com.torletor.uikit.Theme
import com.torletor.uikit.components.common.Informer
import com.torletor.uikit.extensions.clickableWithoutIndication
import com.torletor.uikit.extensions.performHaptic
import com.torletor.uikit.extensions.squeezeAnimation

import kotlinx.coroutines.launch

/**
 * The caller owns the selection, because the bar only compares tabs with activeTab and forwards
 * taps, so the highlight moves only when a new activeTab is passed in.
 */
@Composable
fun <Tab> Tabbar(
    activeTab: Tab,
    onTabClick: (Tab) -> Unit,
    tabbarAppearances: List<TabAppearance<Tab>>,
) =
    Box(
        contentAlignment = Alignment.BottomCenter
    ) {
        // This surface is drawn first, so the row paints over it. heightIn lets it be taller than
        // tabbarHeight, while the row below is held at exactly that height, and both align to the
        // bottom of the Box.
        Surface(
            modifier = Modifier
                .heightIn(min = Theme.dimens.tabbarHeight)
                .fillMaxWidth(),
            color = Theme.colors.backgroundPrimary,
            elevation = Theme.dimens.tabbarElevation
        ) {}
        Row(
            modifier = Modifier.requiredHeight(Theme.dimens.tabbarHeight),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The view is read here during composition because the click lambdas run outside
            // composition and cannot read LocalView themselves.
            val view = LocalView.current
            tabbarAppearances.forEach {
                // Active state is decided by equality, so two appearances with equal tabs would
                // both be drawn as active.
                TabDrawing(
                    isActive = it.tab == activeTab,
                    appearance = it,
                    onClick = {
                        view.performHaptic()
                        onTabClick(it.tab)
                    }
                )
            }
        }
    }

/**
 * The pixel size comes from the system display metrics: 26 dp at a density of 2.0 gives 52 px, and
 * the circle crop with FILL scale then produces a round image of that size.
 */
@Composable
fun imagePainter(url: String): AsyncImagePainter =
    rememberAsyncImagePainter(
        ImageRequest.Builder(LocalContext.current)
            .data(url)
            .crossfade(false)
            .transformations(CircleCropTransformation())
            .scale(Scale.FILL)
            .size(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    26f,
                    Resources.getSystem().displayMetrics
                ).toInt()
            )
            .build()
    )

@Composable
fun drawablePainter(isActive: Boolean, iconResIdActive: Int, iconResIdNotActive: Int): Painter =
    painterResource(id = if (isActive) iconResIdActive else iconResIdNotActive)

@Composable
fun <Tab> RowScope.TabDrawing(
    isActive: Boolean,
    appearance: TabAppearance<Tab>,
    onClick: () -> Unit,
) {
    // needToAnimate is a one-shot trigger set by a tap, and scale is the value read by the icon's
    // graphicsLayer.
    val needToAnimate = remember { mutableStateOf(false) }
    val scale = remember { mutableStateOf(1f) }
    val coroutineScope = rememberCoroutineScope()

    // Squeeze the icon once after a tap
    LaunchedEffect(needToAnimate.value) {
        if (needToAnimate.value) {
            coroutineScope.launch {
                scale.squeezeAnimation()
            }
            // Resetting the flag lets the next tap change the key from false to true, since a
            // second true would not restart the effect.
            needToAnimate.value = false
        }
    }

    // weight(1f) splits the row equally among the tabs, so four tabs get a quarter of the width
    // each.
    Box(
        modifier = Modifier
            .weight(1f)
            .fillMaxHeight()
            .clickableWithoutIndication {
                needToAnimate.value = true
                onClick()
            },
        contentAlignment = Alignment.TopCenter
    ) {
        // The substrate is placed before the column so it is drawn underneath the icon and title.
        if (appearance.withSubstrate && isActive)
            CardTabSubstrate()

        Column(
            modifier = Modifier.padding(top = 9.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            Box(
                modifier = Modifier
                    .graphicsLayer {
                        // Scaling in graphicsLayer changes only drawing, so the squeeze does not
                        // move neighbouring layout.
                        scaleX = scale.value
                        scaleY = scale.value
                    }
                    .size(34.dp, 26.dp),
                contentAlignment = Alignment.Center,
            ) {
                when (appearance.icon) {
                    is TabIcon.DrawableIcon ->
                        DrawableTabIcon(
                            isActive = isActive,
                            iconResIdActive = appearance.icon.iconResIdActive,
                            iconResIdNotActive = appearance.icon.iconResIdNotActive
                        )
                    is TabIcon.UrlIcon ->
                        UrlTabIcon(appearance.icon, isActive)
                }
            }

            Spacer(modifier = Modifier.height(3.dp))
            // An active tab with a substrate gets a transparent title, which hides the text but
            // keeps its space so the icon does not shift.
            Texts.CaptionMedium(
                appearance.title,
                color = when {
                    !isActive -> Theme.colors.textSecondary
                    appearance.withSubstrate -> Color.Transparent
                    else -> Theme.colors.mainSecondary
                }
            )
        }

        // The badge appears only for text that is neither null nor empty.
        if (!appearance.informerText.isNullOrEmpty())
            TabInformer(appearance.informerText)
    }
}

/**
 * requiredSize ignores the tab's constraints, so this 58 dp circle, raised by 7 dp, can extend
 * beyond the tab's bounds.
 */
@Composable
fun CardTabSubstrate() =
    Box(
        modifier = Modifier
            .offset(y = (-7).dp)
            .requiredSize(58.dp)
            .clip(CircleShape)
            .background(Theme.colors.accentRating)
    )

@Composable
fun DrawableTabIcon(
    isActive: Boolean,
    iconResIdActive: Int,
    iconResIdNotActive: Int
) =
    Image(
        painter = drawablePainter(isActive, iconResIdActive, iconResIdNotActive),
        contentDescription = null,
        modifier = Modifier
            .size(34.dp, 24.dp)
    )


/**
 * The offset of 26 dp right and 5 dp down from top centre places the badge near the icon's upper
 * right.
 */
@Composable
fun BoxScope.TabInformer(informerText: String) =
    Informer(
        text = informerText,
        backgroundColor = Theme.colors.accentInfo,
        modifier = Modifier
            .align(Alignment.TopCenter)
            .offset(x = 26.dp, y = 5.dp)
    )

@Composable
fun UrlTabIcon(
    icon: TabIcon.UrlIcon,
    isActive: Boolean,
) {
    // Reading painter.state makes this recompose when loading ends. Loading, error and empty
    // states all show the drawable fallback, and only Success shows the remote image.
    val painter = imagePainter(icon.url)
    if (painter.state !is AsyncImagePainter.State.Success)
        DrawableTabIcon(
            isActive = isActive,
            iconResIdActive = icon.iconResIdActive,
            iconResIdNotActive = icon.iconResIdNotActive,
        )
    else
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier
                .size(26.dp)
        )
}
