/*
 * Connects the screen to the interactor. It exposes the interactor's state, forwards user actions
 * to it, and sends back navigation to the router.
 */
package com.torletor.platform.goods.comments.create

import androidx.lifecycle.ViewModel

import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods.analytics.GoodsAnalytics
import com.torletor.platform.navigation.Router

import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow

class CommentCreateViewModel(
    private val interactor: CommentCreateInteractor,
    val stateToViewStateMapper: (CommentCreateState) -> CommentCreateViewState,
    private val router: Router,
    private val analytics: GoodsAnalytics,
) : ViewModel(), CommentCreateComponent.ViewModel {

    val stateFlow: StateFlow<CommentCreateState> = interactor.stateFlow

    /**
     * Cancels the interactor's coroutine scope before the ViewModel is cleared, so its work stops
     * with the screen.
     */
    override fun onCleared() {
        interactor.cancel()
        super.onCleared()
    }

    fun action(action: CommentCreateAction) {
        interactor.action(action)
    }

    fun back() =  router.navigate(GoodsNavigationCommand.Back)
}
