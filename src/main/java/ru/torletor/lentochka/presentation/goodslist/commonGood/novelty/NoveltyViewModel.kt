/*
 * Builds novelty searches and delivers their results through one LiveData. Each search sets the
 * novelty flag to "true", includes preorders and asks for the category list in the response.
 * getNoveltyGoods sends an unfiltered page, while onApplyFilters sends the same query plus a
 * filter string. Both callbacks set isFilteredGoods before posting, so a reader of noveltyGoods
 * can tell which kind of request produced the value. A response with a null list posts nothing and
 * leaves the flag unchanged.
 */
package ru.torletor.lentochka.presentation.goodslist.commonGood.novelty

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ru.lorrator.core.view.SortingState
import ru.lorrator.entity.pojo.GoodsItemList
import ru.lorrator.network.api.body.request.GoodsItemSearch
import ru.lorrator.network.api.requests.GoodsItemSearchRequest

class NoveltyViewModel : ViewModel() {

    /**
     * Only this class posts to this LiveData; observers get the read-only noveltyGoods view.
     */
    private val _noveltyGoods = MutableLiveData<GoodsItemList>()
    val noveltyGoods: LiveData<GoodsItemList>
        get() = _noveltyGoods

    /**
     * This flag is set in the response callbacks, not when a request starts, so it describes the
     * last delivered result.
     */
    var isFilteredGoods = false

    fun getNoveltyGoods(
            searchResultsSize: Int,
            offset: Int,
            goodsCategoryId: Int,
            sortingState: SortingState
    ) {

        // Requesting GoodsCategoryList in the return block supplies the categories the fragment
        // uses for its category setup.
        val goodsItemSearch = GoodsItemSearch.newBuilder()
                .getNovelty("true")
                .withCount(searchResultsSize)
                .withOffset(offset)
                .withGoodsCategoryId(goodsCategoryId)
                .withSortingState(sortingState)
                .includePreorder()
                .withReturn(
                        GoodsItemSearch.Return.newBuilder()
                                .withGoodsCategoryList(true)
                                .build()
                )
                .build()

        // postValue delivers to observers on the main thread from whichever thread this callback
        // runs on. If two posts happen before delivery, observers see only the last one.
        val itemSearchRequest = GoodsItemSearchRequest { list, reponseStatus ->
            list?.let {
                isFilteredGoods = false
                _noveltyGoods.postValue(it)
            }
        }
        itemSearchRequest.get(goodsItemSearch)
    }

    fun onApplyFilters(
            filter: String,
            searchResultsSize: Int,
            offset: Int,
            goodsCategoryId: Int,
            sortingState: SortingState
    ) {
        // This is the same query as getNoveltyGoods with withFilter added. The builder calls are
        // in a different order but set the same fields.
        val goodsItemSearch = GoodsItemSearch.newBuilder()
                .getNovelty("true")
                .withGoodsCategoryId(goodsCategoryId)
                .withCount(searchResultsSize)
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

        val itemSearchRequest = GoodsItemSearchRequest { list, reponseStatus ->
            list?.let {
                // The flag is set before posting, so it is already true when the observer reads it
                // on delivery.
                isFilteredGoods = true
                _noveltyGoods.postValue(list)
            }
        }
        itemSearchRequest.get(goodsItemSearch)
    }
}
