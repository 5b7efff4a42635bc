/*
 * Gives Moxy a new `RecipeBuyView$$State` instance each time it requests the view state for the
 * recipe-buy screen.
 */
package ru.torletor.lentochka.presentation.recipes.buy

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

open class RecipeBuyPresenterViewStateProvider : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView?>? {
        return `RecipeBuyView$$State`()

    }
}
