/*
 * Supplies the fixed item bodies for the goods properties part of a lazy list: an 8 dp gap, a 48
 * dp tall headline row and a 12 dp gap. Each lambda is built once and reused, and none captures
 * outside values.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.torletor.platform.goods.R
import com.torletor.uikit.Theme
import com.torletor.uikit.components.Texts

internal object `ComposableSingletons$GoodsOtherPropertiesDelegateKt` {
    internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.height(8.dp)
        )
    }
    /**
     * The row's height is fixed at 48 dp and it is padded on both sides by the theme's
     * largeSpacing, so only the headline's horizontal inset depends on the theme.
     */
    internal val lambda_2: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier
                .height(48.dp)
                .padding(horizontal = Theme.dimens.largeSpacing)
        ) {
            // The headline is aligned to the start edge and centred vertically in the 48 dp box,
            // and its label is read from string resources.
            Texts.Headline(
                text = stringResource(R.string.lp_goods_characteristics),
                modifier = Modifier.align(Alignment.CenterStart)
            )
        }
    }
    internal val lambda_3: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.height(12.dp)
        )
    }
}
