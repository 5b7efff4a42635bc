package com.torletor.uikit.extensions

import androidx.compose.animation.animateColor
import androidx.compose.runtime.MutableState
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import com.torletor.uikit.Theme

/**
 * A color that breathes between two values, back and forth, each way taking durationMillis.
 */
data class AnimationParams(
    val initialValue: Color,
    val targetValue: Color,
    val durationMillis: Int
) {
    companion object {
        /** The placeholder pulse of loading content, on the secondary background. */
        @Composable
        fun mainBgBreatheAnimationParams() = AnimationParams(
            initialValue = Theme.colors.backgroundSecondary,
            targetValue = Theme.colors.backgroundTertiary,
            durationMillis = 800
        )
    }
}

/** The color of loading placeholders, pulsing for as long as it is shown. */
@Composable
fun fadingInfiniteLoadingAnimationState(params: AnimationParams): State<Color> =
    rememberInfiniteTransition(label = "loading").animateColor(
        initialValue = params.initialValue,
        targetValue = params.targetValue,
        animationSpec = infiniteRepeatable(tween(params.durationMillis), RepeatMode.Reverse),
        label = "loadingColor"
    )

/** Squeezes a scale down and back to full size, as after a tap. */
suspend fun MutableState<Float>.squeezeAnimation() {
    animate(value, SQUEEZED_SCALE, animationSpec = tween(SQUEEZE_MILLIS)) { v, _ -> value = v }
    animate(value, 1f, animationSpec = tween(SQUEEZE_MILLIS)) { v, _ -> value = v }
}

private const val SQUEEZED_SCALE = 0.85f
private const val SQUEEZE_MILLIS = 100
