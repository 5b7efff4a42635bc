/*
 * Shows the exclusive goods list on top of CommonGoodListFragment and hands network searches to
 * ExclusiveGoodsViewModel. Paging and applying filters both use the number of items already held
 * as the offset. Every response arrives through exclusiveGoods and goes to onGoodsItemLoaded,
 * which appends the items, updates totals, categories and filter properties, and pushes the list
 * to listingViewModel.
 */
package ru.torletor.lentochka.presentation.goodslist.commonGood.exclusive

import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels

import ru.torletor.lentochka.presentation.goodslist.commonGood.CommonGoodListFragment
import ru.lorrator.core.utils.gone
import ru.lorrator.core.view.SortingState
import ru.lorrator.entity.pojo.GoodsProperty
import ru.lorrator.entity.pojo.GoodsItemList
import ru.lorrator.network.api.requests.GoodsCategorySearchRequest
import ru.zenvano.android.utkonoid.R

class ExclusiveGoodsFragment: CommonGoodListFragment() {
    private val viewModel: ExclusiveGoodsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is the lifecycle owner here, so one subscription lasts the fragment's life.
        // The flag is copied before onGoodsItemLoaded runs, so the base class can tell whether a
        // filter search produced this list.
        viewModel.exclusiveGoods.observe(this) { goodItemList ->
            isFilteredGoods = viewModel.isFilteredGoods
            onGoodsItemLoaded(goodItemList, 0)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analytics.logViewExclusiveGoods()
        if (isNewFiltersEnabled)
            commonViewModel.setHeaderTitle(getString(R.string.title_exclusive_goods))
        else {
            binder.layoutBaseFragmentToolbar.toolbarTitle.text =
                getString(R.string.title_exclusive_goods)
        }
    }

    override fun loadGoods() {
        super.loadGoods()
        // offset is the number of items already held, so with 20 loaded the next page starts at
        // item 20.
        viewModel.getExclusiveGoods(
            count = searchResultsSize,
            offset = goodsItemList.size,
            sortingState = SortingState(sortingPlace),
            category = categoryId
        )
    }

    override fun onApplyFilters(
            tempGoodsProperties: ArrayList<GoodsProperty>,
            searchRequest: Boolean?
    ) {
        super.onApplyFilters(tempGoodsProperties, searchRequest)
        viewModel.onApplyFilters(
            filter = getPropertyFilter(tempGoodsProperties),
            count = searchResultsSize,
            offset = goodsItemList.size,
            category = categoryId,
            sortingState = sortingState
        )
    }

    override fun onGoodsItemLoaded(goodItemList: GoodsItemList, index: Int) {
        with(binder) {
            progressLoadNext.gone()
            progress.gone()
        }
        if (isNewFiltersEnabled)
            commonViewModel.hideProgress()
        // Items are appended only when isValueInsideOfRange is true. When it is null or false the
        // list stays as it is, but the total and properties below are still updated.
        isValueInsideOfRange?.let { isValueInsideRange ->
            if (isValueInsideRange) {
                goodsItemList.addAll(goodItemList.GoodsItemList ?: ArrayList())
            }
        }
        totalCount = goodItemList.TotalCount
        // Subcategories are requested only while none are held and the response carries
        // categories.
        if (goodsSubcategories.isEmpty() && goodItemList.GoodsCategoryList.isNotEmpty()) {
            goodsCategories = goodItemList.GoodsCategoryList
            GoodsCategorySearchRequest(categorySearchListener).search()
        }

        listingViewModel.updateGoodsList(super.goodsItemList)
        source = "exclusive_goods"

        // After a filter search the stored property lists are left untouched, so the selected
        // filters are not reset.
        if (!viewModel.isFilteredGoods) {
            // A response with properties replaces the stored ones. A response without them keeps
            // the previous set, because the list is then not empty and is not refilled.
            if (!goodItemList.GoodsPropertyList.isNullOrEmpty())
            {
                goodsProperties.clear()
            }
            if (goodsProperties.isEmpty()) {
                goodsProperties.addAll(goodItemList.GoodsPropertyList ?: ArrayList())
            }
            tempGoodsProperties.clear()
            tempGoodsProperties.addAll(goodsProperties)
            commonViewModel.setSelectedGoodsProperty(goodsProperties)
            refreshGoodsProperties()
        }
        oldFilterSetter()
    }

    companion object {
        fun newInstance(): ExclusiveGoodsFragment =
                ExclusiveGoodsFragment()
    }
}
