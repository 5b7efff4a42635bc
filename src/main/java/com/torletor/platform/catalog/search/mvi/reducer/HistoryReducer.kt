/*
 * Every History effect, whether Add, Remove, Clear or Load, returns the incoming state unchanged,
 * so history effects routed here from the main reducer never alter the screen state.
 */
package com.torletor.platform.catalog.search.mvi.reducer

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState

class HistoryReducer : (GoodsSearchEffect.History, GoodsSearchState) -> GoodsSearchState {

    override fun invoke(
        effect: GoodsSearchEffect.History,
        state: GoodsSearchState
    ): GoodsSearchState =
        when (effect) {
            is GoodsSearchEffect.History.Add -> state
            is GoodsSearchEffect.History.Remove -> state
            GoodsSearchEffect.History.Clear -> state
            GoodsSearchEffect.History.Load -> state
        }
}
