/*
 * Loads the goods of one cart template into a list that the view reads. getTemplateGoods starts a
 * request, and its listener fills goodsItems and tells the view to stop its progress and redraw.
 */
package ru.torletor.lentochka.presentation.templates

import com.arellomobile.mvp.MvpPresenter
import ru.lorrator.entity.pojo.CartTemplate
import ru.lorrator.entity.pojo.CartTemplateList
import ru.lorrator.entity.pojo.GoodsItem
import ru.lorrator.network.api.requests.CartTemplateSearchRequest

class CartTemplateDetailsPresenter(var cartTemplate: CartTemplate? = null)
    : MvpPresenter<CartTemplateDetailsView>() {

    val goodsItems = ArrayList<GoodsItem>()

    fun getTemplateGoods() {
        viewState.showProgress()
        val request = CartTemplateSearchRequest(cartTemplatesGetListener)
        request.get(cartTemplate?.Id)
    }

    /**
     * On success the list is replaced, and a null result empties it; on error the previous goods
     * stay as they were.
     */
    private val cartTemplatesGetListener = object : CartTemplateSearchRequest.CartTemplateSearchListener {

        override fun onCartTemplateSearchComplete(cartTemplateList: CartTemplateList?) {
            goodsItems.clear()
            goodsItems.addAll(cartTemplateList?.GoodsItemList ?: ArrayList<GoodsItem>())
            viewState.hideProgress()
            viewState.refreshDataSets()
        }

        override fun onCartTemplateSearchError(message: String?) {
            viewState.hideProgress()
        }
    }
}
