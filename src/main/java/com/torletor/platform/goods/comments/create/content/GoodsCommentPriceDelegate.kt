/*
 * Draws a product's price block in a full-width, left-aligned column with small top spacing. A
 * single price shows in bold primary color. A discounted pair shows the current price in bold
 * attention color, with the regular price struck through beneath it, because Column stacks its
 * children top to bottom.
 */
package com.torletor.platform.goods.comments.create.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.torletor.platform.goods.android.viewstate.GoodsPricesViewState
import com.torletor.uikit.Theme
import com.torletor.uikit.components.Texts

@Composable
internal fun GoodsCommentPriceDelegate(
    priceViewState: GoodsPricesViewState
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(top = Theme.dimens.smallSpacing),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The branch is chosen by the runtime subtype of the price state, and the smart cast
        // exposes each subtype's strings.
        when (priceViewState) {
            is GoodsPricesViewState.OnePrice -> {
                Texts.FootnoteBold(
                    priceViewState.costString,
                    color = Theme.colors.textPrimary
                )
            }

            is GoodsPricesViewState.TwoPrices -> {
                Texts.FootnoteBold(
                    priceViewState.costString,
                    color = Theme.colors.accentAttention
                )
                Texts.Caption1MediumStrikethrough(
                    priceViewState.costRegularString,
                    color = Theme.colors.textSecondary
                )
            }
        }
    }
}
