/*
 * Builds the app's Compose theme from a platform palette and screen size. Colors, dimensions,
 * shapes and fonts are static composition locals whose defaults are the palette's light colors and
 * the stock resource sets, while strings and drawables are ordinary values taken from the palette
 * container. UIKitTheme reads the colors already in scope, picks dimensions for the current
 * configuration, provides all four locals and wraps the content in a MaterialTheme built from
 * those colors. Inside that content, Theme reads back whatever the nearest providers supplied.
 */
package com.torletor.uikit

import android.content.res.Configuration
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalConfiguration
import com.torletor.platform.palette.PlatformColors
import com.torletor.platform.palette.PlatformDrawables
import com.torletor.platform.palette.PlatformPaletteContainer
import com.torletor.platform.palette.PlatformStringResources
import com.torletor.uikit.resources.Dimensions
import com.torletor.uikit.resources.Fonts
import com.torletor.uikit.resources.Shapes
import com.torletor.uikit.resources.dimensions
import com.torletor.uikit.resources.fonts
import com.torletor.uikit.resources.shapes
import com.torletor.uikit.resources.typography
import com.torletor.uikit.resources.useSmallHeightDimensions
import com.torletor.uikit.resources.useSmallWidthDimensions

/**
 * Static locals make every reader under a provider recompose when the provided value changes; the
 * default applies only where no provider sits above.
 */
val LocalAppColors = staticCompositionLocalOf { PlatformPaletteContainer.get().lightColors }
/**
 * Despite the Local prefix, this and the drawables are plain top-level values read once from the
 * palette container, so no provider can override them for a subtree.
 */
val LocalAppStrings: PlatformStringResources = PlatformPaletteContainer.get().strings
val LocalAppDrawables: PlatformDrawables = PlatformPaletteContainer.get().drawables
val LocalAppDimens = staticCompositionLocalOf { dimensions }
val LocalAppShapes = staticCompositionLocalOf { shapes }
val LocalAppFonts = staticCompositionLocalOf { fonts }

/**
 * The look in force where it is read: the provided colors, dimensions, shapes and fonts, and the
 * palette's strings and images.
 */
object Theme {
    val colors: PlatformColors
        @Composable @ReadOnlyComposable get() = LocalAppColors.current
    val dimens: Dimensions
        @Composable @ReadOnlyComposable get() = LocalAppDimens.current
    val shapes: Shapes
        @Composable @ReadOnlyComposable get() = LocalAppShapes.current
    val fonts: Fonts
        @Composable @ReadOnlyComposable get() = LocalAppFonts.current
    val strings: PlatformStringResources
        get() = LocalAppStrings
    val drawables: PlatformDrawables
        get() = LocalAppDrawables
}


@Composable
fun ProvideAppColors(colors: PlatformColors, content: @Composable () -> Unit) {
    val compositionColors = remember(colors) { colors }
    // Only content sees the new colors; siblings keep the outer value.
    CompositionLocalProvider(LocalAppColors provides compositionColors, content = content)
}

@Composable
fun ProvideDimens(dimensions: Dimensions, content: @Composable () -> Unit) {
    val dimensionSet = remember(dimensions) { dimensions }
    CompositionLocalProvider(LocalAppDimens provides dimensionSet, content = content)
}

@Composable
fun ProvideFonts(fonts: Fonts, content: @Composable () -> Unit) {
    val fontsSet = remember(fonts) { fonts }
    CompositionLocalProvider(LocalAppFonts provides fontsSet, content = content)
}

@Composable
fun ProvideShapes(shapes: Shapes, content: @Composable () -> Unit) {
    val shapesSet = remember(shapes) { shapes }
    CompositionLocalProvider(LocalAppShapes provides shapesSet, content = content)
}

@Composable
fun UIKitTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    val configuration = LocalConfiguration.current
    // UIKitTheme passes on whatever colors are already in scope, so a different palette must come
    // from a ProvideAppColors placed above it.
    val colors = LocalAppColors.current

    val dimens = chooseDimensions(configuration)
    // Only these four Material roles take palette colors; the rest keep the lightColors defaults,
    // even when darkTheme is true.
    val lightColors = lightColors(
        primary = colors.mainSecondary,
        primaryVariant = colors.accentStatus,
        secondary = colors.backgroundPrimary,
        background = colors.backgroundSecondary
    )

    ProvideFonts(fonts) {
        ProvideShapes(shapes) {
            ProvideDimens(dimens) {
                ProvideAppColors(colors) {
                    // MaterialTheme sits innermost so that content sees every provided value.
                    MaterialTheme(
                        colors = lightColors,
                        typography = typography,
                        content = content
                    )
                }
            }
        }
    }

}

@Composable
fun chooseDimensions(configuration: Configuration): Dimensions {
    // Starts from the stock dimensions rather than any outer ProvideDimens, applying width first
    // and then height: a 360x640 dp screen gets both reductions, while 411x800 dp gets neither.
    val baseDimens = checkScreenWidth(dimensions, configuration)
    return checkScreenHeight(baseDimens, configuration)
}

// Narrow screens get the reduced width dimensions.
@Composable
fun checkScreenWidth(
    dimensions: Dimensions,
    configuration: Configuration
) = if (configuration.screenWidthDp <= 360) dimensions.useSmallWidthDimensions() else dimensions

// Short screens get the reduced height dimensions.
@Composable
fun checkScreenHeight(
    dimensions: Dimensions,
    configuration: Configuration
) = if (configuration.screenHeightDp <= 700) dimensions.useSmallHeightDimensions() else dimensions
