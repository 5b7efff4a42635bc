/*
 * Returns the given search state unchanged for every navigation effect, so these effects leave no
 * trace in the state.
 */
package com.torletor.platform.catalog.search.mvi.reducer

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState

internal class NavigateReducer : (GoodsSearchEffect.Navigate, GoodsSearchState) -> GoodsSearchState {
    override fun invoke(effect: GoodsSearchEffect.Navigate, state: GoodsSearchState): GoodsSearchState {
        // A new Navigate case still needs a branch, since this when has no else.
        return when (effect) {
            is GoodsSearchEffect.Navigate.ToGoodsDetails -> state
            GoodsSearchEffect.Navigate.ToSort -> state
            GoodsSearchEffect.Navigate.ToFilters -> state
        }
    }
}
