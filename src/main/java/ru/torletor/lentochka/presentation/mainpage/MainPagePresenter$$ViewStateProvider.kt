package ru.torletor.lentochka.presentation.mainpage

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Supplies the view state that MainPagePresenter's viewState calls pass through; a new one on
 * each call.
 */
class `MainPagePresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `MainPageView$$State`()

}
