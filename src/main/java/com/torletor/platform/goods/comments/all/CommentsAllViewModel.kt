/*
 * Connects the all-comments screen to its interactor. It exposes the interactor's raw state flow,
 * forwards user actions to it, and sends back navigation through the router. Observers turn states
 * into view states with the held mapper.
 */
package com.torletor.platform.goods.comments.all

import androidx.lifecycle.ViewModel
import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods.analytics.GoodsAnalytics
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow

class CommentsAllViewModel(
    private val interactor: CommentsAllInteractor,
    private val router: Router,
    private val analytics: GoodsAnalytics,
    val stateToViewStateMapper: (CommentsAllState) -> CommentsAllViewState
) : ViewModel(), CommentsAllComponent.ViewModel {

    /**
     * The interactor's own flow is exposed directly. It carries CommentsAllState, not view states.
     */
    val stateFlow: StateFlow<CommentsAllState> = interactor.stateFlow

    /**
     * interactor is cancelled as a coroutine scope before the superclass clears, so its work stops
     * with the view model.
     */
    public override fun onCleared() {
        interactor.cancel()
        super.onCleared()
    }

    fun action(action: CommentsAllAction) {
        interactor.action(action)
    }

    fun back() {
        router.navigate(GoodsNavigationCommand.Back)
    }

}
