package com.torletor.platform.catalog.search.mvi.reducer

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState

internal class ChipsReducer : (GoodsSearchEffect.Chips, GoodsSearchState) -> GoodsSearchState {
    override fun invoke(
        effect: GoodsSearchEffect.Chips,
        state: GoodsSearchState
    ) = when (effect) {
        is GoodsSearchEffect.Chips.Select -> state

        is GoodsSearchEffect.Chips.Selected -> {
            // Choosing the chip that is already selected deselects it, so selectedId and
            // goodsTitle both become null. Any other chip id becomes both values.
            val equalsSelectedChips = effect.chipsId == state.chipsState.selectedId
            // reset and needDataClear are set on every selection, deselection included, and
            // needOpenCategory is switched off.
            state.copy(
                chipsState = state.chipsState.copy(
                    reset = true,
                    selectedId = when {
                        equalsSelectedChips -> null
                        else -> effect.chipsId
                    }
                ),
                goodsItemsState = state.goodsItemsState.copy(
                    needDataClear = true,
                    needOpenCategory = false,
                    goodsTitle = when {
                        equalsSelectedChips -> null
                        else -> effect.chipsId
                    },
                ),
            )
        }

        is GoodsSearchEffect.Chips.Loaded -> state.copy(
            chipsState = state.chipsState.copy(
                isLoading = false,
                isError = false,
                reset = false,
                chips = effect.chips,
                mockChips = effect.chips.filterChips(state.goodsItemsState.items),
            ),
        )

        // Old chips and mockChips are dropped while loading. RequestError does not bring them
        // back, so after a failure both stay null.
        GoodsSearchEffect.Chips.Request -> state.copy(
            chipsState = state.chipsState.copy(
                isLoading = true,
                chips = null,
                mockChips = null
            )
        )

        GoodsSearchEffect.Chips.RequestError -> state.copy(
            chipsState = state.chipsState.copy(
                isLoading = false,
                reset = false,
            )
        )
    }
}
