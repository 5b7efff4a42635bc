/*
 * Runs exclusive-goods searches for one category and posts every non-null result to the same
 * LiveData, whether it comes from a plain page load or a filtered search. Both methods build the
 * same request, and onApplyFilters also adds the filter string. Each one records in
 * isFilteredGoods which kind of search produced the value it is about to post.
 */
package ru.torletor.lentochka.presentation.goodslist.commonGood.exclusive

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import ru.lorrator.core.view.SortingState
import ru.lorrator.entity.pojo.GoodsItemList
import ru.lorrator.network.api.body.request.GoodsItemSearch
import ru.lorrator.network.api.requests.GoodsItemSearchRequest

class ExclusiveGoodsViewModel : ViewModel() {
    private val _exclusiveGoods = MutableLiveData<GoodsItemList>()
    val exclusiveGoods: LiveData<GoodsItemList> = _exclusiveGoods
    /**
     * The fragment reads this when a result arrives. A null response changes neither this flag nor
     * the posted value.
     */
    var isFilteredGoods = false

    fun getExclusiveGoods(
        count: Int,
        offset: Int,
        sortingState: SortingState,
        category: Int
    ) {
        GoodsItemSearch.newBuilder()
            .withGoodsCategoryId(category)
            .withCount(count)
            .withOffset(offset)
            .withExclusiveGoods(true)
            .withSortingState(sortingState)
            .includePreorder()
            .withReturn(
                GoodsItemSearch.Return.newBuilder()
                    .withGoodsCategoryList(true)
                    .build()
            )
            .build()
            .also { search ->
                GoodsItemSearchRequest(
                { goodItemList, _ ->
                    goodItemList?.let {
                    // This is set before postValue, so the observer, which runs later on the main
                    // thread, reads the flag for this response.
                    isFilteredGoods = false
                    _exclusiveGoods.postValue(it)
                } }).get(search)
            }
    }

    /**
     * filter comes from the fragment's getPropertyFilter over the chosen properties. It is sent
     * unchanged, with the same paging and sorting values that getExclusiveGoods uses.
     */
    fun onApplyFilters(
        filter: String,
        count: Int,
        offset: Int,
        category: Int,
        sortingState: SortingState
    ) {
        GoodsItemSearch.newBuilder()
            .withExclusiveGoods(true)
            .withGoodsCategoryId(category)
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
            .also { search ->
                GoodsItemSearchRequest(
                { goodItemList, _ ->
                    goodItemList?.let {
                    isFilteredGoods = true
                    _exclusiveGoods.postValue(it)
                }}).get(search)
            }
    }
}
