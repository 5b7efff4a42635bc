/*
 * Plays a Lottie composition described by AnimationData, reporting to the caller when it ends.
 * LottieAnimationUiKit owns the animatable and draws it, while LaunchedEffects drives it: it
 * either animates after the configured delay or snaps to the final frame.
 */
package com.torletor.uikit.components

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import com.airbnb.lottie.compose.LottieAnimatable
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieClipSpec
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.torletor.uikit.extensions.clickableWithoutIndication
import kotlinx.coroutines.delay

@Composable
fun LottieAnimationUiKit(
    animationData: AnimationData,
    onAnimationEnded: (() -> Unit)? = null,
    loopInfinite: Boolean = false,
) {
    val lottieAnimatable = rememberLottieAnimatable()
    LaunchedEffects(animationData, lottieAnimatable, loopInfinite)
    LottieAnimation(
        composition = animationData.composition,
        progress = lottieAnimatable.progress,
        modifier = Modifier
            .then(animationData.modifier)
            .fillMaxSize()
            .clickableWithoutIndication(onClick = animationData.onClick)
    )

    // This runs in composition, so it is re-checked on each recomposition while progress stays at
    // the end; it never runs when withAnimation is false.
    if (animationData.withAnimation && lottieAnimatable.isAtEnd) {
        onAnimationEnded?.invoke()
    }
}

@Composable
fun LaunchedEffects(
    data: AnimationData,
    animatable: LottieAnimatable,
    loopInfinite: Boolean,
) {
    // Keyed only on the composition, so changing loopInfinite, delay or withAnimation alone does
    // not restart the effect.
    LaunchedEffect(data.composition) {
        if (!data.withAnimation) {
            // Without animation, jump straight to the end of the default clip
            animatable.snapTo(
                composition = data.composition,
                progress = LottieClipSpec.Progress().max
            )
        } else {
            delay(data.delay)
            // Integer.MAX_VALUE iterations acts as an endless loop; otherwise the clip plays once.
            animatable.animate(composition = data.composition, iterations = if (loopInfinite) Integer.MAX_VALUE else 1)
        }
    }
}
