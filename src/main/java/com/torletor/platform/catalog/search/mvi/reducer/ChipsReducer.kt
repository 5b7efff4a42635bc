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
            // categoryId both become null. Any other chip id becomes both values.
            val equalsSelectedChips = effect.chipsId == state.chipsState.selectedId
            // The selection is marked in process on every selection, deselection included.
            state.copy(
                chipsState = state.chipsState.copy(
                    chipsSelectingInProcess = true,
                    selectedId = when {
                        equalsSelectedChips -> null
                        else -> effect.chipsId
                    }
                ),
                goodsItemsState = state.goodsItemsState.copy(
                    categoryId = when {
                        equalsSelectedChips -> null
                        else -> effect.chipsId
                    },
                ),
            )
        }

        is GoodsSearchEffect.Chips.Loaded -> state.copy(
            chipsState = state.chipsState.copy(
                isChipsLoading = false,
                chipsSelectingInProcess = false,
                chips = effect.chips,
                filteredChips = ChipsReducerKt.filterChips(effect.chips, state.goodsItemsState.items),
            ),
        )

        // Old chips and filteredChips are dropped while loading. RequestError does not bring them
        // back, so after a failure both stay null.
        GoodsSearchEffect.Chips.Request -> state.copy(
            chipsState = state.chipsState.copy(
                isChipsLoading = true,
                chips = null,
                filteredChips = null
            )
        )

        GoodsSearchEffect.Chips.RequestError -> state.copy(
            chipsState = state.chipsState.copy(
                isChipsLoading = false,
                chipsSelectingInProcess = false,
            )
        )
    }
}
