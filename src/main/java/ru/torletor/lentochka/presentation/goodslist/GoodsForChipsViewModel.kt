/*
 * Builds a goods search limited to items for chips and runs it through GoodsItemSearchRequest.
 * Each call starts a new request. Results and errors go out through LiveData, which the fragment
 * observes.
 */
package ru.torletor.lentochka.presentation.goodslist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import ru.lorrator.core.SingleLiveEvent
import ru.lorrator.core.view.SortingState
import ru.lorrator.entity.pojo.GoodsItemList
import ru.lorrator.network.api.body.request.GoodsItemSearch
import ru.lorrator.network.api.requests.GoodsItemSearchRequest

class GoodsForChipsViewModel : ViewModel() {

    private val _goodsForChips = MutableLiveData<GoodsItemList>()
    /**
     * MutableLiveData keeps its last value, so an observer that resubscribes after view recreation
     * receives the most recent page again.
     */
    val goodsForChips: LiveData<GoodsItemList> = _goodsForChips

    private val _goodsForChipsError = SingleLiveEvent<String>()
    val goodsForChipsError: LiveData<String> = _goodsForChipsError

    fun getGoodsForChips(count: Int, offset: Int, categoryId: Int, sortingState: SortingState) {
        // Preorder items are included, and the server is asked to return the category list along
        // with the goods.
        val search = GoodsItemSearch.newBuilder()
            .withForChips(true)
            .withCount(count)
            .withOffset(offset)
            .withGoodsCategoryId(categoryId)
            .withSortingState(sortingState)
            .includePreorder()
            .withReturn(
                GoodsItemSearch.Return.newBuilder()
                    .withGoodsCategoryList(true)
                    .build()
            )
            .build()

        GoodsItemSearchRequest(object : GoodsItemSearchRequest.GoodsItemSearchListener {
            override fun onGoodsItemLoaded(result: GoodsItemList?, request_id: Int) {
                // A null result is dropped, so observers see no update. postValue can be called
                // off the main thread; if several posts arrive before the main thread runs, only
                // the latest is delivered.
                result?.let { _goodsForChips.postValue(it) }
            }

            override fun onGoodsItemSearchError(error: String) = _goodsForChipsError.postValue(error)
        }).get(search)
    }
}
