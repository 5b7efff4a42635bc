/*
 * Runs favorites searches for the fragment and publishes the results and the progress state
 * through LiveData. loadFavorites and onApplyFilters build the same Bundle of string parameters,
 * with a "filter" entry added for filtering, show progress, and start a
 * FavoritesCategorySearchRequest. Its callback goes through a wrapper from listenerFor, which
 * records whether the delivered list was filtered and then hands off to this class's own handlers.
 * Those handlers hide progress and post non-null lists. onFavoriteItemModifyComplete removes a
 * deleted item from the current list and reposts it, and all updates use postValue, so callbacks
 * may arrive on any thread.
 */
package ru.torletor.lentochka.presentation.goodslist.commonGood.favorites

import android.os.Bundle

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import ru.lorrator.core.view.SortingState
import ru.lorrator.entity.pojo.GoodsItemList
import ru.lorrator.network.api.requests.FavoriteItemModifyRequest
import ru.lorrator.network.api.requests.FavoritesCategorySearchRequest

class FavoritesNoCategoryGoodsViewModel : ViewModel(),
    FavoritesCategorySearchRequest.FavoriteCategorySearchListener,
    FavoriteItemModifyRequest.FavoriteItemModifyListener {

    private val isShowProgress = MutableLiveData<Boolean>()
    val isShowProgressLiveData: MutableLiveData<Boolean> get() = isShowProgress

    /**
     * Only the search wrapper writes this flag, and the fragment reads it on each list update.
     */
    var isFilteredGoods = false
        private set

    private val goodsItemList = MutableLiveData<GoodsItemList>()
    val goodsItemListLiveData: MutableLiveData<GoodsItemList> get() = goodsItemList

    fun loadFavorites(
        sortingState: SortingState,
        categoryId: Int
    ) {
        isShowProgress.postValue(true)
        // The fragment reads this flag whenever a list arrives. It is set when a list arrives,
        // from the request that produced that list.

        val searchRequestHashMap = Bundle()
        // Both search methods send these same five entries, and only onApplyFilters adds "filter".
        searchRequestHashMap.putString("Deep", "")
        searchRequestHashMap.putString("Id", "")
        searchRequestHashMap.putString("ParentId", "")
        searchRequestHashMap.putString("GoodsItem", "true")
        searchRequestHashMap.putString("FavoriteItem", "true")

        // Each call creates a new request, and false marks its result as unfiltered.
        FavoritesCategorySearchRequest(listenerFor(false)).search(
            searchRequestHashMap,
            sortingState,
            categoryId
        )
    }

    fun onApplyFilters(filter: String, sortingState: SortingState, categoryId: Int) {
        isShowProgress.postValue(true)

        val searchRequestHashMap = Bundle()
        searchRequestHashMap.putString("Deep", "")
        searchRequestHashMap.putString("Id", "")
        searchRequestHashMap.putString("ParentId", "")
        searchRequestHashMap.putString("GoodsItem", "true")
        searchRequestHashMap.putString("FavoriteItem", "true")
        searchRequestHashMap.putString("filter", filter)

        FavoritesCategorySearchRequest(listenerFor(true)).search(
            searchRequestHashMap,
            sortingState,
            categoryId
        )
    }

    /**
     * Tying the flag to the request that produced a list keeps overlapping searches apart. For
     * example, if a filtered search finishes after a plain load, the last posted list carries the
     * flag true.
     */
    private fun listenerFor(filtered: Boolean) =
        object : FavoritesCategorySearchRequest.FavoriteCategorySearchListener {
            override fun onFavoriteCategorySearchCompleted(data: GoodsItemList?, moreOffers: Boolean) {
                // The flag changes only when a list is delivered, so a null result or an error
                // leaves it matching the list already shown.
                if (data != null) isFilteredGoods = filtered
                this@FavoritesNoCategoryGoodsViewModel.onFavoriteCategorySearchCompleted(data, moreOffers)
            }

            override fun onFavoriteCategorySearchError(message: String?) {
                this@FavoritesNoCategoryGoodsViewModel.onFavoriteCategorySearchError(message)
            }
        }

    override fun onFavoriteCategorySearchCompleted(data: GoodsItemList?, moreOffers: Boolean) {
        isShowProgress.postValue(false)
        // A null result still hides progress but leaves the current list unchanged.
        data?.let { goodsItemList.postValue(it) }
    }

    override fun onFavoriteCategorySearchError(message: String?) {
        // The message is ignored, and only the progress indicator is cleared.
        isShowProgress.postValue(false)
    }

    override fun onFavoriteItemModifyComplete(goodItemId: String) {
        // This reads the value already dispatched to observers, so a list still pending from
        // postValue is not edited here.
        goodsItemList.value?.GoodsItemList?.let {
            // Only the first matching item is removed
            for (item in it) {
                if (item.Id == goodItemId) {
                    it.remove(item)
                    // The break stops the loop right after the removal, so the loop never
                    // continues over a list that changed under it.
                    break
                }
            }
            // The same list instance is reposted so that observers fire and the fragment
            // re-renders the list through updateList.
            goodsItemList.postValue(goodsItemList.value)
        }
    }
}
