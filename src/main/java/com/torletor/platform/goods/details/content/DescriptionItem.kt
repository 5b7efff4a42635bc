/*
 * Shows the goods description through GoodsExpandableTextDelegate and turns its two callbacks into
 * Description actions on the view model, so the delegate only reports events.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.torletor.platform.goods.details.GoodsDetailsAction
import com.torletor.platform.goods.details.GoodsDetailsViewModel
import com.torletor.platform.goods.details.GoodsViewState

@Composable
internal fun LazyItemScope.DescriptionItem(
    state: GoodsViewState,
    viewModel: GoodsDetailsViewModel
) {
    // The overflow value from the delegate is forwarded unchanged, while the expand click carries
    // no data.
    GoodsExpandableTextDelegate(
        state.descriptionViewState,
        onHasVisualOverflow = {
            viewModel.action(
                GoodsDetailsAction.Description.HasVisualOverflow(it)
            )
        },
        onExpandClick = {
            viewModel.action(
                GoodsDetailsAction.Description.ExpandClick
            )
        }
    )
}
