package ru.torletor.lentochka.presentation.search

import android.app.Application
import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ru.torletor.lentochka.LentaApplication
import ru.lorrator.core.view.SortingState
import ru.lorrator.entity.pojo.GoodsCategoryList
import ru.lorrator.entity.pojo.GoodsItem
import ru.lorrator.entity.pojo.GoodsProperty
import ru.lorrator.entity.pojo.MultisearchGoodsList
import ru.lorrator.entity.pojo.SearchSuggestions
import ru.lorrator.network.api.body.request.GoodsItemSearch
import ru.lorrator.network.api.requests.GoodsItemSearchRequest
import ru.lorrator.network.backend.BackendApi
import ru.zenvano.android.utkonoid.R
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subjects.BehaviorSubject
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * Android view model behind the search screen: it keeps the query, paging, filter and result
 * state, builds goods search requests, runs barcode lookups and sends debounced search hints or
 * error messages to the UI through LiveData.
 */
class SearchViewModel(
    application: Application,
    private val backendApi: BackendApi,
    val context: Context
) : AndroidViewModel(application) {
    val hintResult = MutableLiveData<SearchSuggestions>()
    val errors = MutableLiveData<String>()
    var canRefreshCart = false
    /**
     * Holds the latest query typed for hints; searchHint pushes into it and the chain built in
     * initSearchHintSupplier reads from it.
     */
    private val searchHintSupplier = BehaviorSubject.create<String>()
    var modeSearch = 0
    var catalogId = 0
    var rootCategory = 0
    var searchHintEnabled = false
    /**
     * Lazy, so it is worked out once on first read and then stays fixed, even if goodsItems is
     * filled or changed afterwards.
     */
    val rootCategoryName: String by lazy {
        if (goodsItems.isNotEmpty()
            && goodsItems.first().RootCategoryName != null
        ) {
            goodsItems[0].RootCategoryName
        } else {
            ""
        }
    }
    var sourceSearch = ""
    var searchStr = ""
    val multiSearchGoodsList = MultisearchGoodsList()
    val goodsSubcategories = ArrayList<GoodsCategoryList.GoodsCategory>()
    var oldQuery = ""
    var wishList = ArrayList<String>()
    var countOfAppliedFilters = 0
    val goodsItems = ArrayList<GoodsItem>()
    val sortingPlace = "sorting_in_search"
    val goodsProperties = ArrayList<GoodsProperty>()
    var tempGoodsProperties = ArrayList<GoodsProperty>()
    val disposable = CompositeDisposable()
    /**
     * Every call emits a value, but only a query followed by 500 ms with no newer one reaches
     * getSearchSuggestions.
     */
    fun searchHint(query: String) {
        searchHintSupplier.onNext(query)
    }

    fun initSearchHintSupplier() {
        // Debounce example: "mi" and then "mil" typed within 500 ms send a single request, for
        // "mil".
        searchHintSupplier
            .debounce(500, TimeUnit.MILLISECONDS)
            .switchMap { s: String? ->
                getSearchSuggestions(s)
                // getSearchSuggestions starts its own coroutine and returns at once, so switchMap
                // only swaps out this Unit; the request already launched is cancelled there.
                Observable.just(Unit)
            }.observeOn(Schedulers.io())
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe()
    }

    /**
     * Starts the subscription when the object is built, so searchHint calls work right away.
     */
    init {
        initSearchHintSupplier()
    }

    fun setNumColumns(numColumns: Int) {
    }

    /**
     * Sets cart counts on the given list and on every multisearch group's list; a
     * NullPointerException is only logged, so lists handled before it keep their new counts.
     */
    fun setGoodsCountAsCart(goodsItems: ArrayList<GoodsItem>) {
        try {
            LentaApplication.app.cartUtils.setGoodsCountAsCart(goodsItems)
            for (multisearchGoodsItem in multiSearchGoodsList.goodsList) {
                LentaApplication.app.cartUtils.setGoodsCountAsCart(multisearchGoodsItem.goodsItemList)
            }
        } catch (e: NullPointerException) {
            Timber.e(e)
        }
    }

    fun setSelectedSubcategory(subcategoryId: String) {}
    var lastSearchQuery = ""
    var lastHintQuery = ""
    var queryStrInTimeOfSearch = ""
    /**
     * Page size; it is sent as the count of every request built by getGoodsItemSearch.
     */
    val searchResultsSize: Int by lazy { 25 }
    var hasNextResults = true
    private var searchSuggestionsJob: Job? = null

    /**
     * Последнее слово после запятой для хинта
     */
    fun getLastWordFromComma(source: String): String {
        // lastIndexOf gives -1 when there is no comma, so +1 starts at 0 and the whole string is
        // returned; for "milk, bread" the comma is at 4, the start is 5 and the result is "
        // bread", with the leading space kept.
        val lastCommaInd = source.lastIndexOf(",") + 1
        val newStart = source.length
        return TextUtils.substring(source, lastCommaInd, newStart)
    }

    fun getGoodsItemSearch(
        filter: String,
        searchQuery: String,
        offset: Int,
        sortingSparams: Boolean
    ): GoodsItemSearch {
        // Asks for the category list together with the goods, limits the search to catalogId and
        // attaches a sorting state keyed by sortingPlace.
        return GoodsItemSearch.newBuilder()
            .withText(searchQuery)
            .withCount(searchResultsSize)
            .withFilter(filter)
            .withOffset(offset)
            .withReturn(
                GoodsItemSearch.Return.newBuilder()
                    .withGoodsCategoryList(true)
                    .build()
            )
            .withGoodsCategoryId(catalogId)
            .withSortingState(
                SortingState(
                    true,
                    sortingPlace,
                    sortingSparams
                )
            )
            .build()
    }

    fun searchBarcode(barcode: String, listener: GoodsItemSearchRequest.GoodsItemSearchListener) {
        val goodsItemSearch = GoodsItemSearch.newBuilder()
            .withBarcode(barcode)
            .build()
        // The lookup does not use backendApi; its result comes back only through the listener.
        GoodsItemSearchRequest(listener).get(goodsItemSearch)
    }

    fun getSearchSuggestions(queryStr: String?) {
        // Cancelling the earlier job stops a slow, stale response from overwriting the hints for a
        // newer query.
        searchSuggestionsJob?.cancel()
        searchSuggestionsJob = viewModelScope.launch {
            val searchSuggestions =
                backendApi.getSearchSuggestionsRequest(queryStr ?: "")
            // viewModelScope runs on the main thread, so setting the LiveData values directly is
            // allowed; a null result posts a generic error string instead.
            searchSuggestions.result?.let {
                hintResult.value = it
            } ?: errors.setValue(
                context.getString(R.string.fragment_recipe_buy_error_unknown)
            )
        }
    }
}
