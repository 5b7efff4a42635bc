/*
 * Builds the screen top bars from Material TopAppBar and the uikit Search field. Each bar sits in
 * a full-width Column that ends with BottomDivider, which only CustomTitleAppBar and its animated
 * wrapper can leave out. navigationIcon turns a NavigationAction into a back button, a close
 * button or no icon, and that result goes straight into TopAppBar. AnimateCustomTitleAppBar reuses
 * CustomTitleAppBar and wraps the title in AnimatedVisibility, driven by enterTransition and
 * exitTransition. Both transitions need the current Density to turn their dp offset into pixels.
 */
package com.lansatec.core.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

import com.lansatec.core.ui.R
import com.torletor.uikit.Theme
import com.torletor.uikit.components.SearchData
import com.torletor.uikit.components.Search
import com.torletor.uikit.components.Texts

/**
 * The title is cut to one line with an ellipsis. The caller's modifier goes to the TopAppBar, not
 * to the outer Column, so caller sizing or padding affects only the bar row.
 */
@Composable
fun LentaAppBar(
    titleText: String,
    modifier: Modifier = Modifier,
    navigationAction: NavigationAction,
    navigationActionEnabled: Boolean = true,
    backgroundColor: Color = Theme.colors.backgroundPrimary,
    actions: @Composable RowScope.() -> Unit = {},
    contentColor: Color = contentColorFor(backgroundColor),
    bottomContent: @Composable BoxScope.() -> Unit = {}
) {
    // Wraps its content height so the bar, the bottom slot and the divider stack with no extra
    // space.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        // Elevation is zero so the bar casts no shadow; the 1 dp divider below marks its edge
        // instead.
        TopAppBar(
            title = { Texts.BodyBold(text = titleText, maxLines = 1, overflow = TextOverflow.Ellipsis) },
            modifier = modifier,
            navigationIcon = navigationIcon(navigationAction, navigationActionEnabled),
            actions = actions,
            backgroundColor = backgroundColor,
            contentColor = contentColor,
            elevation = 0.dp
        )
        // Holds bottomContent under the bar on a fixed white background. With the default empty
        // lambda the Box has no children and takes no height.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White),
            content = bottomContent
        )
        BottomDivider()
    }
}

@Composable
fun SearchAppBar(searchData: SearchData, modifier: Modifier = Modifier) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(Theme.colors.backgroundPrimary)
    ) {
        // The caller's modifier is chained first, and the fixed 56 dp height and horizontal
        // largeSpacing padding are added after it.
        Search(
            searchData = searchData,
            modifier = Modifier
                .then(modifier)
                .height(56.dp)
                .padding(
                    horizontal = Theme.dimens.largeSpacing,
                    vertical = 0.dp
                )
        )

        BottomDivider()
    }
}

/**
 * Same layout as LentaAppBar, but it takes any composable as the title and has no bottom slot.
 * Setting needBottomDivider to false leaves only the bar.
 */
@Composable
fun CustomTitleAppBar(
    modifier: Modifier = Modifier,
    customTitle: @Composable () -> Unit,
    navigationAction: NavigationAction,
    navigationActionEnabled: Boolean = true,
    backgroundColor: Color = Theme.colors.backgroundPrimary,
    actions: @Composable RowScope.() -> Unit = {},
    contentColor: Color = contentColorFor(backgroundColor),
    needBottomDivider: Boolean = true
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        TopAppBar(
            title = customTitle,
            modifier = modifier,
            navigationIcon = navigationIcon(navigationAction, navigationActionEnabled),
            actions = actions,
            backgroundColor = backgroundColor,
            contentColor = contentColor,
            elevation = 0.dp
        )

        if (needBottomDivider) {
            BottomDivider()
        }
    }
}

/**
 * contentColor and navigationActionEnabled are not passed on, so CustomTitleAppBar uses its
 * defaults: a color derived from backgroundPrimary, and navigation enabled.
 */
@Suppress("LongParameterList")
@Composable
fun AnimateCustomTitleAppBar(
    modifier: Modifier = Modifier,
    isVisible: Boolean,
    title: String,
    navigationAction: NavigationAction,
    actions: @Composable RowScope.() -> Unit = {},
    needBottomDivider: Boolean = true
) {
    // Read here and passed down because the offset lambdas in the transitions are plain lambdas,
    // where a composition local cannot be read.
    val density = LocalDensity.current
    CustomTitleAppBar(
        modifier = modifier,
        customTitle = {
            AnimatedVisibility(
                visible = isVisible,
                enter = enterTransition(density),
                exit = exitTransition(density)
            ) {
                // Only the title text animates; the navigation icon and the actions stay in place
                // while isVisible changes.
                Texts.BodyBold(
                    text = title,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        },
        navigationAction = navigationAction,
        actions = actions,
        needBottomDivider = needBottomDivider
    )
}

/**
 * Slides up from 30 dp below its resting place while fading in from full transparency. Both start
 * after a 400 ms delay and then run for the default tween length, using an easing that starts
 * slowly and speeds up. At density 2.0, for example, the start offset is 60 px.
 */
@Composable
fun enterTransition(density: Density): EnterTransition {
    return slideInVertically(
        animationSpec = tween(
            delayMillis = 400,
            easing = CubicBezierEasing(0.5f, 0f, 1f, 1f)
        ),
        initialOffsetY = { with(density) { 30.dp.roundToPx() } }
    ) +
        fadeIn(
            animationSpec = tween(
                delayMillis = 400,
                easing = CubicBezierEasing(0.5f, 0f, 1f, 1f)
            ),
            initialAlpha = 0.0f
        )
}

/**
 * Mirrors enterTransition with no delay: the title slides 30 dp downward while fading out, using
 * the library's default animation specs.
 */
@Composable
fun exitTransition(density: Density): ExitTransition {
    return slideOutVertically(
        targetOffsetY = { with(density) { 30.dp.roundToPx() } }
    ) +
        fadeOut()
}

/**
 * A full-width 1 dp strip in the theme's secondary background color, used as the bottom edge of
 * every bar here.
 */
@Composable
fun BottomDivider() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(Theme.colors.backgroundSecondary)
    )
}

/**
 * Returns a composable lambda instead of drawing, so the result fits TopAppBar's nullable
 * navigationIcon slot. For Empty it returns null, and the title is laid out with no icon before
 * it.
 */
@Composable
fun navigationIcon(action: NavigationAction, enabled: Boolean): (@Composable () -> Unit)? =
    when (action) {
        is NavigationAction.Back -> {
            {
                // When enabled is false the button stays visible but ignores clicks. The tint
                // comes from the action's own iconTint.
                IconButton(onClick = action.onBackClick, enabled = enabled) {
                    Icon(
                        painter = painterResource(id = R.drawable.lp_core_uikit_ic_arrow_left_24),
                        contentDescription = null,
                        tint = action.iconTint()
                    )
                }
            }
        }

        is NavigationAction.Close -> {
            {
                // Same as the back case, but with the close icon and the onCloseClick callback.
                IconButton(onClick = action.onCloseClick, enabled = enabled) {
                    Icon(
                        painter = painterResource(id = R.drawable.lp_core_uikit_ic_close_24),
                        contentDescription = null,
                        tint = action.iconTint()
                    )
                }
            }
        }

        NavigationAction.Empty -> null
    }
