/*
 * Switches the other-properties list between its first four entries and the full list, updating
 * the visible list and the expand flag in one copy.
 */
package com.torletor.platform.goods.details.reducer

import com.torletor.platform.goods.details.GoodsDetailsEffect
import com.torletor.platform.goods.details.GoodsDetailsState
import kotlin.math.min

internal class OtherPropertiesReducer : (GoodsDetailsEffect.OtherProperties, GoodsDetailsState) -> GoodsDetailsState {

    override fun invoke(
        effect: GoodsDetailsEffect.OtherProperties,
        state: GoodsDetailsState
    ) = when (effect) {
        GoodsDetailsEffect.OtherProperties.ExpandClick -> {
            // The flag is read before the swap, so it describes the state being left. With 10
            // properties, expanded true yields 4 visible and collapsed, while expanded false
            // yields all 10. A null property list stays null.
            val isExpanded = state.otherPropertiesExpandable.isExpanded
            val otherProperties = state.goods.otherProperties
            // collapsing shows only the first properties, expanding shows all of them
            val visibleOtherProperties = otherProperties?.let { properties ->
                if (isExpanded) properties.subList(0, min(properties.size, 4))
                else properties
            }
            state.copy(
                visibleProperties = visibleOtherProperties,
                otherPropertiesExpandable = state.otherPropertiesExpandable.swapExpand()
            )
        }
    }

}
