/*
 * Supplies the view state for CartTemplateDetailsPresenter by returning a fresh
 * CartTemplateDetailsView$$State each time Moxy asks for one.
 */
package ru.torletor.lentochka.presentation.templates

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

// Moxy looks this class up by name
open class `CartTemplateDetailsPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `CartTemplateDetailsView$$State`()
    }
}
