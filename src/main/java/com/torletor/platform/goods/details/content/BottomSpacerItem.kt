/*
 * Composable lazy-list item that draws an empty spacer whose height is the state's
 * bottomSpaceInDp, converted to Float and wrapped as Dp.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.torletor.platform.goods.details.GoodsViewState

@Composable
internal fun LazyItemScope.BottomSpacerItem(state: GoodsViewState) {
    // A bottomSpaceInDp of 0 gives a spacer of zero height.
    Spacer(
        modifier = Modifier.height(Dp(state.bottomSpaceInDp.toFloat()))
    )
}
