/*
 * Shows novelty goods on top of CommonGoodListFragment. loadGoods and onApplyFilters ask
 * NoveltyViewModel for a page of goods. The observer registered in onCreate passes each delivered
 * page to onGoodsItemLoaded. That method appends the page to goodsItemList, so the size of that
 * list becomes the offset for the next request. It then pushes the accumulated list to
 * listingViewModel.
 */
package ru.torletor.lentochka.presentation.goodslist.commonGood.novelty

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import ru.torletor.lentochka.analytics.AnalyticsImpl
import ru.torletor.lentochka.presentation.goodslist.commonGood.CommonGoodListFragment
import ru.lorrator.core.utils.gone
import ru.lorrator.entity.pojo.GoodsItemList
import ru.lorrator.entity.pojo.GoodsProperty
import ru.lorrator.network.api.requests.GoodsCategorySearchRequest
import ru.zenvano.android.utkonoid.R
import java.util.ArrayList

class NoveltyFragment : CommonGoodListFragment() {

    companion object {

        fun newInstance(): NoveltyFragment {
            return NoveltyFragment()
        }
    }

    val viewModel: NoveltyViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The filtered flag is copied from the view model each time a page arrives, because each
        // response callback sets it just before posting.
        viewModel.noveltyGoods.observe(this) { goodsItems ->
            isFilteredGoods = viewModel.isFilteredGoods
            onGoodsItemLoaded(goodsItems, 0)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsImpl.logViewNewItemsEvent()
        // With new filters enabled, the title goes to the shared commonViewModel header; otherwise
        // it is written into this fragment's own toolbar.
        if (isNewFiltersEnabled) {
            commonViewModel.setHeaderTitle(getString(R.string.title_activity_novelties))
        } else {
            binder
                    .layoutBaseFragmentToolbar
                    .toolbarTitle
                    .text = getString(R.string.title_activity_novelties)
        }
        source = "new"
    }

    /**
     * The offset is the count of goods already held. For example, with 40 goods loaded and
     * searchResultsSize 20, the request asks for items 40 to 59. The request is issued before
     * super.loadGoods runs.
     */
    override fun loadGoods() {
        viewModel.getNoveltyGoods(
                searchResultsSize = searchResultsSize,
                offset = goodsItemList.size,
                goodsCategoryId = categoryId,
                sortingState = sortingState
        )
        super.loadGoods()
    }

    override fun onApplyFilters(
            tempGoodsProperties: ArrayList<GoodsProperty>,
            forceFromServerOrLocalCopy: Boolean?
    ) {
        super.onApplyFilters(tempGoodsProperties, forceFromServerOrLocalCopy)
        val filter = getPropertyFilter(tempGoodsProperties)
        // The offset is read after super.onApplyFilters has run, so it counts whatever
        // goodsItemList holds at that point.
        viewModel.onApplyFilters(
                filter = filter,
                searchResultsSize = searchResultsSize,
                offset = goodsItemList.size,
                goodsCategoryId = categoryId,
                sortingState = sortingState
        )
    }

    override fun onGoodsItemLoaded(newGoodsItemList: GoodsItemList, goodsType: Int) {
        super.onGoodsItemLoaded(newGoodsItemList, goodsType)
        binder.progressLoadNext.gone()
        binder.progress.gone()
        // Pages are appended rather than replaced, so goodsItemList keeps growing across loads and
        // drives the next offset.
        goodsItemList.addAll(newGoodsItemList.GoodsItemList)
        totalCount = newGoodsItemList.TotalCount
        // Categories are taken from a response only while no subcategories are known and the
        // response carries some. A category search then reports to categorySearchListener.
        if (goodsSubcategories.isEmpty() && newGoodsItemList.GoodsCategoryList.isNotEmpty()) {
            goodsCategories = newGoodsItemList.GoodsCategoryList
            GoodsCategorySearchRequest(this.categorySearchListener).search()
        }

        // The whole accumulated list is pushed, not just the newly arrived page.
        listingViewModel.updateGoodsList(goodsItemList)
    }
}
