/*
 * Function object that forwards each lifecycle state it receives to the view model as an
 * OnLifecycleChanged action, so it fits any (LifecycleState) -> Unit callback.
 */
package com.torletor.platform.goods.details.content

import com.torletor.platform.goods.details.GoodsDetailsAction
import com.torletor.platform.goods.details.GoodsDetailsViewModel
import com.torletor.platform.view.state.LifecycleState

internal class LifecycleChangedHandler(
    private val viewModel: GoodsDetailsViewModel
) : (LifecycleState) -> Unit {

    override fun invoke(lifecycleState: LifecycleState) {
        viewModel.action(GoodsDetailsAction.OnLifecycleChanged(lifecycleState))
    }
}
