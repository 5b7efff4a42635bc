/*
 * Keeps two spacer item bodies for the goods details lazy list, each stored once so the same
 * lambda is reused. One gap is a fixed 24 dp; the other takes its height from the theme.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.torletor.uikit.Theme

internal object `ComposableSingletons$GoodsDetailsScreenContentKt` {
    internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.height(
                height = 24.dp
            )
        )
    }
    /**
     * The height comes from Theme.dimens.smallSpacing, so this gap follows the theme's dimensions
     * rather than a literal value.
     */
    internal val lambda_2: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.height(
                Theme.dimens.smallSpacing
            )
        )
    }
}
