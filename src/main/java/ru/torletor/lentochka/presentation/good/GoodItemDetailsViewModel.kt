/*
 * Loads the data for a goods item's detail screen and changes its favourite status, publishing
 * each result through LiveData. Each request object is built with a callback and started at once.
 * The callbacks use postValue, so they may finish on any thread. The calls do not depend on each
 * other and can be made in any order. Observers get a new value only in the cases each callback
 * posts.
 */
package ru.torletor.lentochka.presentation.good

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ru.torletor.lentochka.analytics.AnalyticsImpl
import ru.lorrator.entity.pojo.CommentList
import ru.lorrator.entity.pojo.GoodsItem
import ru.lorrator.entity.pojo.GoodsItemDetails
import ru.lorrator.entity.pojo.GoodsItemList
import ru.lorrator.network.api.network.ZenvanoAnswer
import ru.lorrator.network.api.requests.CommentSearchRequest
import ru.lorrator.network.api.requests.FavoriteItemModifyRequest
import ru.lorrator.network.api.requests.GoodsItemCarouselRequest
import ru.lorrator.network.api.requests.GoodsItemSearchByidRequest
import timber.log.Timber

class GoodItemDetailsViewModel : ViewModel() {
    val goodItemSimilarListLd = MutableLiveData<GoodsItemList?>()
    val commentsListLd = MutableLiveData<ArrayList<CommentList.Comment>?>()
    private val goodsItemDetails = MutableLiveData<GoodsItemDetails?>()
    private val favoriteItem = MutableLiveData<String?>()

    /**
     * These are read-only views for observers, and only this class can post to the fields behind
     * them.
     */
    val onGoodsItemDetailsReceive : LiveData<GoodsItemDetails?> = goodsItemDetails
    val onFavoriteItemModified : LiveData<String?> = favoriteItem

    /**
     * Загрузка карточек товара
     */
    fun getGoodItemSimilarGoods(goodItemId: String) {
        GoodsItemCarouselRequest(object : GoodsItemCarouselRequest.GoodsItemCarouselListener {
            override fun onGoodsItemCarouselLoaded(zenvanoAnswer: ZenvanoAnswer) {
                goodItemSimilarListLd.postValue(
                    zenvanoAnswer.getBody(
                        GoodsItemList::class.java
                    ) as GoodsItemList
                )
            }

            override fun onGoodsItemCarouselError(err: String?) {
                Timber.d("onGoodsItemCarouselError")
                // Null tells observers that loading failed.
                goodItemSimilarListLd.postValue(null)
            }
        }).getGoodItemSimilarGoods(goodItemId)
    }

    /**
     * Загрузка списка комментариев в LiveData
     */
    fun getComments(goodsItemId: String) {
        CommentSearchRequest(object : CommentSearchRequest.CommentSearchListener {
            override fun onCommentSearchComplete(commentList: CommentList?) {
                // A null list or an error leaves commentsListLd unchanged, so observers are not
                // notified in those cases.
                if (commentList != null)
                    commentsListLd.postValue(commentList.CommentList)
            }

            override fun onCommentSearchError(err: String?) {
            }
        }).get(goodsItemId)
    }

    fun goodsItemSearchById(goodsItemId: String) {
        GoodsItemSearchByidRequest {
            // The as? cast gives null for a missing answer or a body of another type. Details with
            // an empty GoodsItemList are dropped as well, so observers only ever get non-empty
            // details.
            val details = it?.getBody(GoodsItemDetails::class.java) as? GoodsItemDetails
            if (details != null && details.GoodsItemList.isNotEmpty()) {
                goodsItemDetails.postValue(details)
            }
        }.goodsItemSearchById(goodsItemId)
    }

    fun changeGoodsFavoriteStatus(goodsItem: GoodsItem) {
        // The add-to-favorites event is logged only when FavoriteCategoryId is 0, and before the
        // request is sent. Other values are not logged.
        if (goodsItem.FavoriteCategoryId == 0) {
            AnalyticsImpl.logAddToFavorites("product_page", goodsItem)
        }

        FavoriteItemModifyRequest(object : FavoriteItemModifyRequest.FavoriteItemModifyListener {
            override fun onFavoriteItemModifyComplete(goodsItemId: String?) {
                // Posts the id returned by the request, which may be null, to observers of
                // onFavoriteItemModified.
                favoriteItem.postValue(goodsItemId)
            }
        }).modify(goodsItem)
    }

}
