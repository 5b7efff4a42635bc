/*
 * Sends one GoodsItemSearch for the given ids and exposes the result as read-only LiveData; each
 * non-null response is posted to observers, and a null response leaves the last value in place.
 */
package ru.torletor.lentochka.presentation.goodslist.commonGood.alternative

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import ru.lorrator.entity.pojo.GoodsItemList
import ru.lorrator.network.api.body.request.GoodsItemSearch
import ru.lorrator.network.api.requests.GoodsItemSearchRequest

class AlternativeGoodsViewModel : ViewModel() {
    private val _alternativeGoods = MutableLiveData<GoodsItemList>()
    val alternativeGoods: LiveData<GoodsItemList> = _alternativeGoods

    /**
     * ids goes to forIds unchanged, even when null; postValue delivers the result to observers on
     * the main thread even if the callback runs on another thread.
     */
    fun loadAlternativeGoods(ids: String?) {
        GoodsItemSearch.newBuilder()
            .forIds(ids)
            .withCount(0)
            .withOffset(0)
            .withGoodsCategoryId(0)
            .withReturn(GoodsItemSearch.Return.newBuilder().build())
            .build()
            .also { search ->
                GoodsItemSearchRequest(
                { goodItemList, _ ->
                    goodItemList?.let { _alternativeGoods.postValue(it) }
                }).get(search)
            }
    }
}
