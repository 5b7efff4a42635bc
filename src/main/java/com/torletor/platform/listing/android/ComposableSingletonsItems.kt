/*
 * Reusable composable lambdas for lazy list items: one loading-indicator row and two fixed-height
 * spacers. Their sizes come from theme dimensions or constant dp values.
 */
package com.torletor.platform.listing.android

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.torletor.uikit.Theme

val itemLoader: (@Composable LazyItemScope.() -> Unit) =
    {
        Box(modifier = Modifier.fillMaxSize().padding(horizontal = 12.dp, vertical = 20.dp), contentAlignment = Alignment.TopStart) {
            // The child's own align(Center) centers the indicator inside the padded box, even
            // though the box's contentAlignment is TopStart.
            CircularProgressIndicator(
                modifier = Modifier
                    .size(Theme.dimens.buttonLoaderSize)
                    .align(Alignment.Center),
                color = Theme.colors.mainSecondary,
                strokeWidth = Theme.dimens.loaderStrokeWidth
            )
        }
    }
val itemSpacer: (@Composable LazyItemScope.() -> Unit) = {
    Spacer(modifier = Modifier.height(32.dp))
}
/**
 * The height is the theme button height plus 20 dp, so a 48 dp button would give a 68 dp spacer.
 */
val itemButtonSpacer: (@Composable LazyItemScope.() -> Unit) = {
    Spacer(modifier = Modifier.height(Theme.dimens.buttonHeight + 20.dp))
}
