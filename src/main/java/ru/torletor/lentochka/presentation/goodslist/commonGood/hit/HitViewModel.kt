/*
 * Loads trend goods through GoodsItemSearchRequest and publishes each result on one LiveData. Both
 * loaders build the same search (trend flag, count, offset, category, sorting, preorder included,
 * category list returned); onApplyFilters adds a filter string. isFilteredGoods is set just before
 * posting, so an observer reading it sees which loader produced the value.
 */
package ru.torletor.lentochka.presentation.goodslist.commonGood.hit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ru.lorrator.core.view.SortingState
import ru.lorrator.entity.pojo.GoodsItemList
import ru.lorrator.network.api.body.request.GoodsItemSearch
import ru.lorrator.network.api.requests.GoodsItemSearchRequest

class HitViewModel : ViewModel() {
    private val _hitGoods = MutableLiveData<GoodsItemList>()
    val hitGoods: LiveData<GoodsItemList> = _hitGoods

    /**
     * True when the latest posted list came from onApplyFilters, false after getHitGoods; read by
     * the fragment's observer.
     */
    var isFilteredGoods = false

    fun getHitGoods(count: Int, offset: Int, categoryId: Int, sortingState: SortingState) {
        val search = GoodsItemSearch.newBuilder()
                .getTrend("true")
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

        // A null list posts nothing, so observers keep the previous value; the second callback
        // argument is ignored.
        GoodsItemSearchRequest { goodsItemList, _ ->
            goodsItemList?.let {
                isFilteredGoods = false
                // postValue works from any thread; if two results post before delivery, only the
                // last reaches observers.
                _hitGoods.postValue(goodsItemList)
            }
        }.get(search)
    }

    fun onApplyFilters(filter: String, count: Int, offset: Int, categoryId: Int, sortingState: SortingState) {
        val search = GoodsItemSearch.newBuilder()
                .getTrend("true")
                .withGoodsCategoryId(categoryId)
                .withCount(count)
                .withOffset(offset)
                .withSortingState(sortingState)
                .withFilter(filter)
                .includePreorder()
                .withReturn(
                        GoodsItemSearch.Return.newBuilder()
                                .withGoodsCategoryList(true)
                                .build()
                )
                .build()

        GoodsItemSearchRequest { goodsItemList, _ ->
            goodsItemList?.let {
                isFilteredGoods = true
                _hitGoods.postValue(goodsItemList)
            }
        }.get(search)
    }
}
