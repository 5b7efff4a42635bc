/*
 * Draws the related goods header on the goods details screen from its view state. Nothing is
 * emitted when the state is not visible. Otherwise the header is a 48dp row with a headline and,
 * when goToAllRelatedVisible is set, a tappable label with a chevron. A tap sends
 * OnViewAllRelatedClick to the view model, carrying the same resolved header text that the row
 * displays. The view model is used only for that action, and all other decisions come from the
 * passed view state.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torletor.platform.goods.R
import com.torletor.platform.goods.details.GoodsDetailsAction
import com.torletor.platform.goods.details.GoodsDetailsViewModel
import com.torletor.platform.goods.details.GoodsViewState
import com.torletor.uikit.Theme
import com.torletor.uikit.components.Texts
import com.torletor.uikit.R as UikitR

@Composable
fun RelatedGoodsHeaderDelegate(
    viewModel: GoodsDetailsViewModel,
    viewState: GoodsViewState.RelatedGoodsItemsViewState
) {

    // When this is false the composable emits nothing at all, so no 48dp space is reserved in the
    // parent.
    if (viewState.isVisible) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .height(48.dp)
                .padding(horizontal = Theme.dimens.largeSpacing)
        ) {
            // Resolved once so that the displayed title and the text sent with the click action
            // are always the same string.
            val headerText = stringResource(R.string.lp_goods_related_goods)
            // weight(1f) makes the headline fill the remaining width, which pushes the optional
            // link to the row's end.
            Texts.Headline(
                text = headerText,
                modifier = Modifier
                    .weight(1f)
                    .align(Alignment.CenterVertically)
            )
            if (viewState.goToAllRelatedVisible) {
                // Remembered so the same interaction source survives recomposition. It is supplied
                // together with a null indication, so a tap produces no visual press effect.
                val interactionSource = remember { MutableInteractionSource() }
                // fillMaxHeight stretches the clickable area to the full 48dp header height
                // instead of only the height of the label and icon.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                    modifier = Modifier.fillMaxHeight().clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = {
                            viewModel.action(GoodsDetailsAction.OnViewAllRelatedClick(headerText))
                        }
                    )
                ) {
                    Texts.Footnote1SemiBold(
                        text = stringResource(R.string.lp_goods_related_goods_go_to_text),
                        color = Theme.colors.mainSecondary,
                        modifier = Modifier.align(Alignment.CenterVertically)
                    )
                    // Tinted with the same mainSecondary colour as the label so that the chevron
                    // and the text read as a single link.
                    Image(
                        painter = painterResource(UikitR.drawable.lp_core_uikit_ic_chevron_right_24),
                        contentDescription = "",
                        colorFilter = ColorFilter.tint(Theme.colors.mainSecondary),
                        modifier = Modifier.align(Alignment.CenterVertically)
                    )
                }
            }
        }
    }
}
