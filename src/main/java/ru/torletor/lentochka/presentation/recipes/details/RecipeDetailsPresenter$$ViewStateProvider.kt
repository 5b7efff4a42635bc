/*
 * Supplies the presenter's view state, a RecipeDetailsView$$State instance through which attached
 * views receive commands.
 */
package ru.torletor.lentochka.presentation.recipes.details

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `RecipeDetailsPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `RecipeDetailsView$$State`()

}
