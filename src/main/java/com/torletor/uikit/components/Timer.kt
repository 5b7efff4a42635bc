/*
 * Draws a countdown disc whose wedge is driven by one Animatable that a LaunchedEffect runs from 0
 * to 1.
 */
package com.torletor.uikit.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * A round countdown: a hand sweeps the disc once in totalTime milliseconds (emptying it when
 * reverse), then onEnd is called.
 */
@Composable
fun Timer(
    size: Dp,
    totalTime: Long,
    handColor: Color,
    bgColor: Color,
    modifier: Modifier = Modifier,
    reverse: Boolean = false,
    onEnd: () -> Unit = {}
) {
    // Remembered so recompositions keep the running progress.
    val progress = remember { Animatable(0f) }
    // A new totalTime cancels the running sweep and starts a fresh one.
    LaunchedEffect(totalTime) {
        // The Animatable keeps its value across restarts, so it is reset to 0 first.
        progress.snapTo(0f)
        progress.animateTo(1f, tween(totalTime.toInt(), easing = LinearEasing))
        // Reached only if the sweep completes; leaving composition or a totalTime change cancels
        // inside animateTo, and onEnd is skipped.
        onEnd()
    }
    Canvas(modifier = modifier.size(size)) {
        drawCircle(bgColor)
        // E.g. progress 0.25 gives a 90° wedge, or 270° when reverse.
        val part = if (reverse) 1f - progress.value else progress.value
        // -90° starts at twelve o'clock, and useCenter draws a pie wedge rather than an arc line.
        drawArc(handColor, startAngle = -90f, sweepAngle = 360f * part, useCenter = true)
    }
}
