/*
 * Drives a paged goods list screen. Goods are requested through GoodsItemSearchRequest either by
 * category (catalogId other than -1) or by the ids string, which doubles as search text when
 * textQuery is set. Each of three listeners merges its response into the shared goodsItems,
 * goodsProperties, tempGoodsProperties, goodsSubcategories and totalItemCount, then tells the view
 * to redraw. Loads that use an offset of goodsItems.size append pages, while filter, sort and
 * category changes restart from offset zero. start must run before any load because it creates
 * sortingState. Every load clears canSendRequest and every listener callback sets it back, so
 * loadNextGoods cannot stack duplicate requests.
 */
package ru.torletor.lentochka.presentation.goodslist.goods

import android.text.TextUtils
import com.arellomobile.mvp.MvpPresenter
import org.json.JSONArray
import ru.torletor.lentochka.LentaApplication
import ru.lorrator.core.features.FeatureProvider
import ru.lorrator.core.tools.ToolsModule
import ru.lorrator.core.view.SortingState
import ru.lorrator.entity.pojo.GoodsCategoryList
import ru.lorrator.entity.pojo.GoodsItem
import ru.lorrator.entity.pojo.GoodsItemList
import ru.lorrator.entity.pojo.GoodsProperty
import ru.lorrator.network.api.body.request.GoodsItemSearch
import ru.lorrator.network.api.requests.GoodsCategoryInfoRequest
import ru.lorrator.network.api.requests.GoodsItemSearchRequest
import ru.lorrator.settings.SettingsManager

class GoodsListPresenter(
    var title: String?,
    private var ids: String,
    private var textQuery: Boolean,
    private val fromSearch: Boolean,
    private val fromMain: Boolean,
    private var textSearch: String,
    var catalogId: Int = -1,
    var countOfAppliedFilters: Int,
    private var forProperty: GoodsProperty?,
    val goodsSubcategories: ArrayList<GoodsCategoryList.GoodsCategory>,
    emptyIncomingSubcategories: Boolean,
    val rootCatalogName: String,
    var isValueInsideOfRange: Boolean? = true,
    private val level: Int
    /* Параметры передаваемые из предыдущего экрана */
) : MvpPresenter<GoodsListView>() {
    /**
     * Built in start from the screen origin and sortingPlace. Every request builder reads it, so a
     * load that runs before start fails on the uninitialized property.
     */
    lateinit var sortingState: SortingState

    /**
     * Все просматриваемые товары
     */
    val goodsItems = ArrayList<GoodsItem>()
    /**
     * Filter properties delivered by search responses. The catalog listener fills this list only
     * while it is empty; the ids listener replaces it whenever a response carries any properties.
     */
    val goodsProperties = ArrayList<GoodsProperty>()
    /**
     * Working set passed to getPropertyFilter. Its selected values become the request filter;
     * refreshGoodsProperties copies goodsProperties into it only while it is empty.
     */
    val tempGoodsProperties = ArrayList<GoodsProperty>()
    /**
     * Starts equal to the constructor catalogId and changes only in onCategorySelect. The catalog
     * listener uses it to drop subcategories whose ParentId is different.
     */
    var rootCategory: Int = catalogId
        private set
    /**
     * Filled by onTopCategoryListener after getTopCategories completes.
     */
    val parentCategories = ArrayList<GoodsCategoryList.GoodsCategory>()

    /**
     * Server TotalCount from the last response that carried one. loadNextGoods stops paging once
     * goodsItems.size reaches it.
     */
    var totalItemCount = 0
    /**
     * Page size of every request. Combined with an offset of goodsItems.size, the third page is
     * requested with offset 50.
     */
    private val searchResultsSize by lazy {
        25
    }

    /* Run flag. Защита от дубликатов */
    var canSendRequest = true

    /**
     * Resets the stored sorting for this screen's level to 0 once per presenter. Levels other than
     * -1, 1 and 2 all share the sorting_in_catalog_3 key.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        when (level) {
            -1 -> {
                SettingsManager.setInt("sorting_in_catalog", 0)
            }
            1 -> {
                SettingsManager.setInt("sorting_in_catalog_1", 0)
            }
            2 -> {
                SettingsManager.setInt("sorting_in_catalog_2", 0)
            }
            3 -> {
                SettingsManager.setInt("sorting_in_catalog_3", 0)
            }
            else -> {
                SettingsManager.setInt("sorting_in_catalog_3", 0)
            }
        }
    }

    /**
     * Order matters: sortingState is created first, then the filter button and category views are
     * refreshed before any load. An empty list with no working properties triggers the first page.
     * Otherwise the kept items are re-synced with cart counts and reloaded only if sorting was
     * changed elsewhere.
     */
    fun start(sortingPlace: String) {
        sortingState = SortingState(fromSearch, fromMain, sortingPlace)
        refreshGoodsProperties()
        viewState.refreshTopCategories()
        viewState.refreshSubcategories(goodsSubcategories.isEmpty())
        /* если ничего не выбрано и мы заходим в каталог */
        if (goodsItems.isNullOrEmpty() && tempGoodsProperties.isEmpty()) {
            // Category screens also fetch the top categories. With catalogId -1 and empty ids,
            // nothing is loaded.
            if (catalogId != -1) {
                loadCatalogGoodsWithFilter(getPropertyFilter(tempGoodsProperties))
                getTopCategories()
            } else if (!TextUtils.isEmpty(ids)) {
                loadGoodsByIds()
            }
        } else {
            /* если уже пришли с загруженными товарами */
            LentaApplication.app.cartUtils.setGoodsCountAsCart(goodsItems)
            viewState.refreshDataSets()
            if (goodsItems.isNullOrEmpty()) {
                viewState.showGoodsNoFound()
            } else {
                viewState.hideGoodsNoFound()
            }
            /* загружен список сохраненный в сортировке после его изменения в настройках */
            checkAndUpdateListIfSortingChanged()
        }
    }

    /**
     * Replaces parentCategories on success. Errors are ignored, so the previous list stays in
     * place.
     */
    private val onTopCategoryListener = object :
        GoodsCategoryInfoRequest.GoodsCategoryInfoListener {

        override fun onGoodsCategoryInfoLoaded(goodsCategoryList: GoodsCategoryList) {
            parentCategories.run {
                clear()
                this.addAll(goodsCategoryList.GoodsCategoryList)
            }
            viewState.refreshTopCategories()
        }

        override fun onGoodsCategoryInfoError(error: String) {
        }
    }

    private fun getTopCategories() {
        val categoryRequest = GoodsCategoryInfoRequest(onTopCategoryListener)
        categoryRequest.get(catalogId)
    }

    fun cartItemModify(goodsItem: GoodsItem) {
        LentaApplication.app.cartUtils.itemModify(goodsItem)
    }

    /**
     * True when any loaded item currently shows its expanded cart controls.
     */
    fun existExpandedButtons(): Boolean {
        return goodsItems.any { it.isCartButtonExpanded }
    }

    /**
     * Builds a JSON array of "GoodsPropertyId:Id" strings from the selected values, and recounts
     * countOfAppliedFilters once for each property that has any selection. Example: property 7
     * with values 1 and 2 selected, plus property 9 with value 4, gives ["7:1","7:2","9:4"] and a
     * count of 2. With an empty list, forProperty alone gives one pair and a count of 1. With
     * neither, the result is [].
     */
    fun getPropertyFilter(goodsProperty: ArrayList<GoodsProperty>): String {
        val array = JSONArray()
        var isPropertySelected: Boolean
        countOfAppliedFilters = 0
        if (goodsProperty.size > 0) {
            for (property in goodsProperty) {
                isPropertySelected = false
                for (value in property.propertyValueList) {
                    if (value.isSelected) {
                        if (!isPropertySelected) {
                            ++countOfAppliedFilters
                            isPropertySelected = true
                        }
                        array.put(value.GoodsPropertyId.toString() + ":" + value.Id)
                    }
                }
            }
        } else if (forProperty != null) {
            ++countOfAppliedFilters
            array.put("${forProperty?.id}:${forProperty?.valueId}")
        }
        return array.toString()
    }

    /**
     * Requests the next page only while fewer items than totalItemCount are loaded and no request
     * is in flight. For example, 25 of 60 loaded sends offset 25.
     */
    fun loadNextGoods() {
        if (goodsItems.size < totalItemCount && canSendRequest) {
            if (catalogId != -1) {
                loadCatalogGoodsWithFilter(getPropertyFilter(tempGoodsProperties))
            } else if (!TextUtils.isEmpty(ids)) {
                loadGoodsByIds()
            }
        }
    }

    /**
     * Handles paged catalog loads from loadCatalogGoodsWithFilter. Items are appended, while
     * subcategories and properties are taken from the response only while their lists are still
     * empty.
     */
    private val goodsItemSearchCatalogListener = object :
        GoodsItemSearchRequest.GoodsItemSearchListener {

        override fun onGoodsItemSearchError(message: String?) {
            viewState.hideProgress()
            viewState.hideProgressLoadNext()

            /* Run flag. */
            canSendRequest = true
        }

        override fun onGoodsItemLoaded(goodsItemList: GoodsItemList?, resultCount: Int) {
            goodsItems.addAll(goodsItemList?.GoodsItemList ?: ArrayList<GoodsItem>())
            totalItemCount = goodsItemList?.TotalCount ?: totalItemCount

            viewState.hideProgress()
            viewState.hideProgressLoadNext()

            if (goodsSubcategories.isNullOrEmpty()) {
                val categoryList = goodsItemList?.GoodsCategoryList
                if (goodsItemList != null && !categoryList.isNullOrEmpty()) {
                    // With new filters turned off, addAllCategoriesToBeginning runs on the
                    // response before its categories are copied.
                    if (!FeatureProvider.isNewFiltersEnabled.value) {
                        goodsItemList.addAllCategoriesToBeginning()
                    }
                    goodsSubcategories.addAll(goodsItemList.GoodsCategoryList ?: ArrayList())
                    // Keeps the first entry, then drops each later category whose ParentId is not
                    // rootCategory, unless rootCategory is 0. If only that first entry survives,
                    // the list is cleared so the subcategory bar is hidden.
                    if (emptyIncomingSubcategories) {
                        var i = 0
                        val categoryIterator: MutableListIterator<GoodsCategoryList.GoodsCategory> =
                            goodsSubcategories.listIterator()
                        while (categoryIterator.hasNext()) {
                            val category = categoryIterator.next()
                            if (i > 0) {
                                if (rootCategory != 0 && rootCategory.toString() != category.ParentId) {
                                    categoryIterator.remove()
                                }
                            }
                            i++
                        }
                        if (goodsSubcategories.size == 1) {
                            goodsSubcategories.clear()
                        }
                    }
                }
            }
            // Properties come only from the first response that finds the list empty; later pages
            // do not change them.
            if (goodsProperties.isNullOrEmpty()) {
                goodsProperties.addAll(
                    goodsItemList?.GoodsPropertyList ?: ArrayList()
                )
            }
            refreshGoodsProperties()
            val hideSubcategories = goodsSubcategories.isEmpty()
            viewState.refreshSubcategories(hideSubcategories)
            if (goodsItems.isEmpty()) {
                viewState.showGoodsNoFound()
            } else {
                viewState.hideGoodsNoFound()
            }
            viewState.updateFilters()
            viewState.updateHeaderCategories()
            viewState.refreshDataSets()
            /* Run flag. */
            canSendRequest = true
        }
    }

    /**
     * Handles offset-zero reloads from getCatalogGoodsWithFilter. The list is replaced rather than
     * appended, and properties and subcategories are left as they are.
     */
    private val catalogGoodsListener = object :
        GoodsItemSearchRequest.GoodsItemSearchListener {

        override fun onGoodsItemSearchError(message: String?) {
            viewState.hideProgress()
            viewState.hideProgressLoadNext()

            /* Run flag. */
            canSendRequest = true
        }

        override fun onGoodsItemLoaded(goodsItemList: GoodsItemList?, resultCount: Int) {
            viewState.hideProgress()
            viewState.hideProgressLoadNext()
            goodsItems.clear()
            // Unless isValueInsideOfRange is exactly true (null included), the response items are
            // dropped and the empty-result view is shown.
            if (isValueInsideOfRange ==true) {
                goodsItems.addAll(goodsItemList?.GoodsItemList ?: ArrayList<GoodsItem>())
            }
            totalItemCount = goodsItemList?.TotalCount ?: totalItemCount
            val hideSubcategories = goodsSubcategories.isEmpty()
            viewState.refreshSubcategories(hideSubcategories)
            if (goodsItems.isEmpty()) {
                viewState.showGoodsNoFound()
            } else {
                viewState.hideGoodsNoFound()
            }
            viewState.refreshDataSets()
            /* Run flag. */
            canSendRequest = true
        }
    }

    /**
     * Restarts from an empty list. The catalog path reloads through catalogGoodsListener and the
     * other path through goodsItemSearchByIdsListener, both at offset 0 with the current filter.
     */
    fun onSortChange() {
        goodsItems.clear()
        viewState.refreshDataSets()
        if (catalogId != -1) {
            getCatalogGoodsWithFilter(getPropertyFilter(tempGoodsProperties))
        } else {
            loadGoodsByIdsAndFilter(getPropertyFilter(tempGoodsProperties))
        }
    }

    fun checkAndUpdateListIfSortingChanged() {
        // The flag is cleared before reloading, so a second check does not reload again.
        if (ToolsModule.providePreferencesApi.isSortingChanged) {
            ToolsModule.providePreferencesApi.isSortingChanged = false
            onSortChange()
        }
    }

    /* применение фильтра */
    fun onApplyFilters(tempGoodsProperties: ArrayList<GoodsProperty>, isValueInsideOfRange: Boolean? = true) {
        // The parameter shadows the field, so the working set is replaced with a copy of the
        // passed list. On the catalog path the listener clears goodsItems; on the ids path they
        // are cleared here because goodsItemSearchByIdsListener appends.
        this.isValueInsideOfRange = isValueInsideOfRange
        this.tempGoodsProperties.clear()
        this.tempGoodsProperties.addAll(tempGoodsProperties)
        if (catalogId != -1) {
            getCatalogGoodsWithFilter(getPropertyFilter(tempGoodsProperties))
        } else {
            goodsItems.clear()
            loadGoodsByIdsAndFilter(getPropertyFilter(tempGoodsProperties))
            viewState.refreshDataSets()
        }
    }

    /**
     * Switches to a new root category. It clears items, filters, subcategories and the text
     * search, so the next load sends ids instead of text. It then loads the first page without a
     * filter.
     */
    fun onCategorySelect(rootCategoryTitle: Int) {
        rootCategory = rootCategoryTitle
        catalogId = rootCategoryTitle
        goodsItems.clear()
        textQuery = false
        textSearch = ""
        countOfAppliedFilters = 0
        goodsSubcategories.clear()
        goodsProperties.clear()
        tempGoodsProperties.clear()
        viewState.refreshSubcategories(goodsSubcategories.isEmpty())
        viewState.refreshTopCategories()
        viewState.refreshDataSets()
        loadCatalogGoodsWithoutFilter()
    }

    /**
     * Clears items and filters, then loads the chosen subcategory. A negative id falls back to ids
     * when they are present; otherwise the catalog load still runs with that id.
     */
    fun onSubcategorySelect(selectedCategory: Int) {
        goodsItems.clear()
        goodsProperties.clear()
        tempGoodsProperties.clear()
        countOfAppliedFilters = 0
        catalogId = selectedCategory
        viewState.collapseSubcategories()
        when {
            catalogId > -1 -> {
                loadCatalogGoodsWithoutFilter()
            }
            !TextUtils.isEmpty(ids) -> {
                loadGoodsByIds()
            }
            else -> {
                loadCatalogGoodsWithoutFilter()
            }
        }
        viewState.refreshDataSets()
    }

    private fun loadCatalogGoodsWithoutFilter() {
        loadCatalogGoodsWithFilter("")
    }

    /**
     * Offset is goodsItems.size, so goodsItemSearchCatalogListener appends the results. Text mode
     * sends textSearch; otherwise the ids are sent.
     */
    private fun loadCatalogGoodsWithFilter(filter: String) {
        val goodsRequestBuilder = GoodsItemSearch.newBuilder()
            .withGoodsCategoryId(catalogId)
            .withCount(searchResultsSize)
            .withOffset(goodsItems.size)
            .withSortingState(sortingState)
            .withFilter(filter)
            .includePreorder()
            .withReturn(
                GoodsItemSearch.Return
                    .newBuilder()
                    .withGoodsCategoryList(true)
                    .build()
            )
        if (textQuery) {
            goodsRequestBuilder.withText(textSearch)
        } else {
            goodsRequestBuilder.forIds(ids)
        }

        /* Progress*/
        if (goodsItems.size > 0) viewState.showProgressLoadNext() else viewState.showProgress()

        /* Run flag. */
        canSendRequest = false

        GoodsItemSearchRequest(goodsItemSearchCatalogListener).get(goodsRequestBuilder.build())
    }

    private fun getCatalogGoodsWithFilter(filter: String) {
        // Always requests offset 0. The text field carries ids when present, otherwise textSearch.
        var goodsRequestBuilder = GoodsItemSearch.newBuilder().withGoodsCategoryId(catalogId)
            .withCount(searchResultsSize).withOffset(0)
            .withSortingState(sortingState)
            .withFilter(filter)
        goodsRequestBuilder =
            goodsRequestBuilder
                .withText(if (ids.isEmpty()) textSearch else ids)
                .includePreorder()
                .withReturn(
                    GoodsItemSearch.Return.newBuilder()
                        .withGoodsCategoryList(true).build()
                )

        /* Progress*/
        viewState.showProgress()

        /* Run flag. */
        canSendRequest = false

        GoodsItemSearchRequest(catalogGoodsListener)
            .get(
                goodsRequestBuilder
                    .build()
            )
    }

    /**
     * Reloads the ids path at offset 0 with a filter; in text mode, ids is sent as the search text
     * with category 0. goodsItemSearchByIdsListener appends the results, so callers clear
     * goodsItems first.
     */
    private fun loadGoodsByIdsAndFilter(filter: String) {
        if (textQuery) {
            val goodsRequestBuilder = GoodsItemSearch.newBuilder()
                .withText(ids)
                .withCount(searchResultsSize)
                .withOffset(0)
                .withReturn(
                    GoodsItemSearch.Return
                        .newBuilder()
                        .withGoodsCategoryList(true)
                        .build()
                )
                .withGoodsCategoryId(0)
                .withSortingState(sortingState)
                .includePreorder()
                .withFilter(filter)

            /* Progress*/
            viewState.showProgress()

            /* Run flag. */
            canSendRequest = false

            GoodsItemSearchRequest(goodsItemSearchByIdsListener).get(goodsRequestBuilder.build())
        } else {
            val goodsRequestBuilder = GoodsItemSearch.newBuilder().forIds(ids)
                .withCount(searchResultsSize)
                .withOffset(0)
                .withSortingState(sortingState)
                .withFilter(filter)
                .includePreorder()
                .withReturn(GoodsItemSearch.Return.newBuilder().withGoodsCategoryList(true).build())

            /* Progress*/
            viewState.showProgress()

            /* Run flag. */
            canSendRequest = false

            GoodsItemSearchRequest(goodsItemSearchByIdsListener).get(goodsRequestBuilder.build())
        }
    }

    /**
     * Load Goods by ids. This method sends search-request with selected 'ids', text query or only 'ids' to [GoodsListView], which updates screen data
     */
    private fun loadGoodsByIds() {
        // Uses the same two request shapes as loadGoodsByIdsAndFilter, but without a filter and
        // with offset goodsItems.size. It therefore serves both the first page and later pages.
        if (textQuery) {
            val goodsRequestBuilder = GoodsItemSearch.newBuilder()
                .withText(ids)
                .withCount(searchResultsSize)
                .withOffset(goodsItems.size)
                .withReturn(
                    GoodsItemSearch.Return
                        .newBuilder()
                        .withGoodsCategoryList(true)
                        .build()
                )
                .withGoodsCategoryId(0)
                .withSortingState(sortingState)
                .includePreorder()

            /* Progress*/
            if (goodsItems.size > 0) viewState.showProgressLoadNext() else viewState.showProgress()

            /* Run flag. */
            canSendRequest = false

            GoodsItemSearchRequest(goodsItemSearchByIdsListener).get(goodsRequestBuilder.build())
        } else {
            val goodsRequestBuilder = GoodsItemSearch.newBuilder().forIds(ids)
                .withCount(searchResultsSize)
                .withOffset(goodsItems.size)
                .withSortingState(sortingState)
                .includePreorder()
                .withReturn(GoodsItemSearch.Return.newBuilder().withGoodsCategoryList(true).build())

            /* Progress*/
            if (goodsItems.size > 0) viewState.showProgressLoadNext() else viewState.showProgress()

            /* Run flag. */
            canSendRequest = false

            GoodsItemSearchRequest(goodsItemSearchByIdsListener).get(goodsRequestBuilder.build())
        }
    }

    /**
     * Responses on the ids path append items. tempGoodsProperties is rebuilt from goodsProperties
     * on every response, and subcategories are taken without pruning while the list is empty.
     */
    private val goodsItemSearchByIdsListener = object : GoodsItemSearchRequest.GoodsItemSearchListener {

        override fun onGoodsItemSearchError(message: String?) {
            viewState.hideProgress()
            viewState.hideProgressLoadNext()

            /* Run flag. */
            canSendRequest = true
        }

        override fun onGoodsItemLoaded(goodsItemList: GoodsItemList?, resultCount: Int) {
            viewState.hideProgress()
            viewState.hideProgressLoadNext()
            // Only a response that carries properties replaces the current ones.
            if (!goodsItemList?.GoodsPropertyList.isNullOrEmpty()) {
                goodsProperties.clear()
            }
            goodsProperties.addAll(goodsItemList?.GoodsPropertyList ?: ArrayList())
            tempGoodsProperties.clear()
            tempGoodsProperties.addAll(goodsProperties)
            if (goodsSubcategories.isNullOrEmpty()) {
                val categoryList = goodsItemList?.GoodsCategoryList
                if (goodsItemList != null && !categoryList.isNullOrEmpty()) {
                    if (!FeatureProvider.isNewFiltersEnabled.value) {
                        goodsItemList.addAllCategoriesToBeginning()
                    }
                    goodsSubcategories.addAll(goodsItemList.GoodsCategoryList ?: ArrayList())
                }
            }
            totalItemCount = goodsItemList?.TotalCount ?: totalItemCount
            goodsItems.addAll(goodsItemList?.GoodsItemList ?: ArrayList())
            refreshGoodsProperties()
            val hideSubcategories = goodsSubcategories.isEmpty()
            viewState.refreshSubcategories(hideSubcategories)
            if (goodsItems.isEmpty()) {
                viewState.showGoodsNoFound()
            } else {
                viewState.hideGoodsNoFound()
            }
            viewState.refreshDataSets()

            /* Run flag. */
            canSendRequest = true
        }
    }

    /**
     * Refresh properties and possibility of filtering button
     */
    private fun refreshGoodsProperties() {
        // The working set is seeded only when empty, so existing selections survive later
        // refreshes. The filter button shows only when properties exist and the filter-search
        // feature is enabled.
        if (tempGoodsProperties.isNullOrEmpty()) {
            tempGoodsProperties.addAll(goodsProperties)
        }
        if (goodsProperties.isNullOrEmpty() || !FeatureProvider.isFilterSearchEnabled.value) {
            viewState.hideButtonFilter()
        } else {
            viewState.showButtonFilter()
        }
    }
}
