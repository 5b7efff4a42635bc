/*
 * Fills the whole screen with a white Material Surface and draws the given composable content on
 * top of it.
 */
@file:JvmName("DefaultApplicationBackgroundKt")

package com.lansatec.core.ui.components

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun DefaultApplicationBackground(composableContent: @Composable () -> Unit) {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = Color.White
    ) {
        composableContent.invoke()
    }
}
