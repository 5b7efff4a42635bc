/*
 * Gives Moxy a new GoodsListView$$State as the view state through which GoodsListPresenter's
 * commands reach GoodsListView.
 */
package ru.torletor.lentochka.presentation.goodslist.goods

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * ViewStateProvider for [GoodsListPresenter] class.
 */
class GoodsListPresenterViewStateProvider : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> =
        `GoodsListView$$State`()
}
