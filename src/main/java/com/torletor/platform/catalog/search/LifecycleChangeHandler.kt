/*
 * Passes each LifecycleState the screen reports to the view model as an OnLifecycleChanged effect,
 * without filtering or dropping repeated states.
 */
package com.torletor.platform.catalog.search

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.view.state.LifecycleState

/**
 * Notifies the view model whenever the screen's [LifecycleState] changes.
 */
class LifecycleChangeHandler(
    private val viewModel: GoodsSearchViewModel,
) : (LifecycleState) -> Unit {
    override fun invoke(lifecycleState: LifecycleState) {
        viewModel.effect(GoodsSearchEffect.OnLifecycleChanged(lifecycleState))
    }
}
