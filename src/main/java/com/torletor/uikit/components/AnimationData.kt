package com.torletor.uikit.components

import androidx.compose.ui.Modifier
import com.airbnb.lottie.LottieComposition

/**
 * What one Lottie animation of the kit plays: the composition (null until loaded), whether it
 * plays or jumps to its end, after how many milliseconds it starts, and its tap handler.
 */
data class AnimationData(
    val composition: LottieComposition? = null,
    val modifier: Modifier = Modifier,
    val withAnimation: Boolean = true,
    val delay: Long = 0L,
    val onClick: () -> Unit = {}
)
