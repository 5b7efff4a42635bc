/*
 * Fetches past-purchase goods for PastGoodsFragment and publishes each successful response through
 * the pastGoods LiveData. The plain request and the filtered request build similar GoodsItemSearch
 * bodies: both are restricted to past purchases, include preorders and ask for the category list
 * in the response. Each request sets isFilteredGoods just before posting, so the observer can tell
 * which request produced the list.
 */
package ru.torletor.lentochka.presentation.goodslist.commonGood.past

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ru.lorrator.core.view.SortingState
import ru.lorrator.entity.pojo.GoodsItemList
import ru.lorrator.network.api.body.request.GoodsItemSearch
import ru.lorrator.network.api.requests.GoodsItemSearchRequest

class PastGoodsViewModel : ViewModel() {

    private val _pastGoods = MutableLiveData<GoodsItemList>()

    val pastGoods: LiveData<GoodsItemList>
    get() = _pastGoods

    /**
     * This flag is set before postValue, so by the time the main thread delivers the value it
     * already matches that response.
     */
    var isFilteredGoods: Boolean = false

    fun getPastGoods(count: Int, itemsOffset: Int, categoryId: Int, sortingState: SortingState) {
        val bodySearch = GoodsItemSearch.newBuilder()
            .getPastPurchases("true")
            .withCount(count)
            .withOffset(itemsOffset)
            .withGoodsCategoryId(categoryId)
            .withSortingState(sortingState)
            .withIgnoreStock(true)
            .includePreorder()
            .withReturn(GoodsItemSearch.Return.newBuilder().withGoodsCategoryList(true).build())
            .build()

        // A null list posts nothing and leaves the flag unchanged, and the error argument is not
        // used.
        GoodsItemSearchRequest { goodsItemList, error ->
            if (goodsItemList != null) {
                isFilteredGoods = false
                _pastGoods.postValue(goodsItemList)
            }
        }.get(bodySearch)
    }

    fun onApplyFilters(
        filter: String,
        totalCount: Int,
        offset: Int,
        categoryId: Int,
        sortingState: SortingState
    ) {
        // Unlike getPastGoods, this body sets no withIgnoreStock, but it does add the filter
        // string.
        val body = GoodsItemSearch.newBuilder()
            .getPastPurchases("true")
            .withGoodsCategoryId(categoryId)
            .withCount(totalCount)
            .withOffset(offset)
            .withSortingState(sortingState)
            .withFilter(filter)
            .includePreorder()
            .withReturn(GoodsItemSearch.Return.newBuilder().withGoodsCategoryList(true).build())
            .build()

        GoodsItemSearchRequest { goodsItemList, error ->
            if (goodsItemList != null) {
                isFilteredGoods = true
                _pastGoods.postValue(goodsItemList)
            }
        }.get(body)
    }
}
