/*
 * Shows the user's past purchases as a goods list built on CommonGoodListFragment, while
 * PastGoodsViewModel does the network fetching. loadGoods and onApplyFilters pass paging, category
 * and sorting state to the view model. Results come back through the pastGoods LiveData observed
 * in onCreate: the observer copies the view model's isFilteredGoods flag and then hands the list
 * to onGoodsItemLoaded, which hides the progress indicators, stores the total count and picks the
 * empty-state texts. Removing an item from the list also sends a GoodsPastDeleteRequest for that
 * item's Id.
 */
package ru.torletor.lentochka.presentation.goodslist.commonGood.past

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import ru.torletor.lentochka.analytics.AnalyticsImpl
import ru.torletor.lentochka.presentation.goodslist.commonGood.CommonGoodListFragment
import ru.lorrator.core.utils.gone
import ru.lorrator.core.view.SortingState
import ru.lorrator.entity.pojo.GoodsItem
import ru.lorrator.entity.pojo.GoodsItemList
import ru.lorrator.entity.pojo.GoodsProperty
import ru.lorrator.network.api.requests.GoodsPastDeleteRequest
import ru.lorrator.settings.SettingsManager
import ru.zenvano.android.utkonoid.R

class PastGoodsFragment : CommonGoodListFragment(), GoodsPastDeleteRequest.GoodsPastDeleteListener {

    private val viewModel: PastGoodsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observer uses the fragment itself as lifecycle owner, so it is registered once per
        // fragment instance and is not tied to the view's lifecycle. The flag is copied before
        // onGoodsItemLoaded runs so the base class sees whether this list came from a filtered
        // request.
        viewModel.pastGoods.observe(this) { goodsItemList: GoodsItemList ->
            isFilteredGoods = viewModel.isFilteredGoods
            onGoodsItemLoaded(goodsItemList, 0)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        sendInitialAnalytics()
        if (SortingState(sortingPlace).getSortingState(sortingPlace) == 0) {
            SortingState(sortingPlace).mOrderPreset = "last-standard"
        }
    }

    override fun loadGoods() {
        super.loadGoods()
        // The offset is the number of items already loaded, so the next page starts right after
        // them; for example, with 40 items shown the request asks for items starting at offset 40.
        viewModel.getPastGoods(searchResultsSize, goodsItemList.size, categoryId, sortingState)
    }

    override fun onApplyFilters(
        tempGoodsProperties: ArrayList<GoodsProperty>,
        shouldUpdateWithSameParameters: Boolean?
    ) {
        super.onApplyFilters(tempGoodsProperties, shouldUpdateWithSameParameters)
        // The same paging values as in loadGoods are sent together with the filter string built
        // from the chosen properties.
        viewModel.onApplyFilters(
            getPropertyFilter(tempGoodsProperties),
            searchResultsSize,
            goodsItemList.size,
            categoryId,
            sortingState
        )
    }

    private fun initView() {
        if (isNewFiltersEnabled) {
            commonViewModel.setHeaderTitle(getString(R.string.past_purchases))
        } else {
            binder.layoutBaseFragmentToolbar.toolbarTitle.text =
                getString(R.string.past_purchases)
        }
        // This source tag marks the list as the previous-orders screen.
        source = "previous_orders"
    }

    private fun sendInitialAnalytics() {
        // The previous screen name is read from settings and falls back to "unknown" when it is
        // not stored.
        AnalyticsImpl.logViewPreviousOrdersEvent(
            SettingsManager.getString(
                "previous_screen", "unknown"
            )
        )
    }

    override fun onGoodsItemLoaded(
        goodsItemList: GoodsItemList,
        searchResultsSize: Int
    ) {
        super.onGoodsItemLoaded(goodsItemList, searchResultsSize)
        binder.progressLoadNext.gone()
        binder.progress.gone()
        totalCount = goodsItemList.TotalCount
        // this.goodsItemList is the fragment's own list, not the parameter that shadows it, and it
        // is checked after super has handled the new page. The empty texts are therefore set only
        // when nothing at all is shown.
        if (this.goodsItemList.size == 0) {
            with(binder) {
                // Category 0 gets the empty texts specific to past purchases; any other category
                // gets the generic empty-list texts.
                if (categoryId == 0) {
                    emptyTextTitle.text = getString(R.string.empty_past_goods_list_title)
                    emptyTextDescription.text = getString(R.string.empty_past_goods_list_description)
                } else {
                    emptyTextTitle.text = getString(R.string.empty_common_goods_list_title)
                    emptyTextDescription.text =
                        getString(R.string.empty_common_goods_list_description)
                }
            }
        }
    }

    override fun onDeleteFromList(item: Any) {
        super.onDeleteFromList(item)
        // The item must be a GoodsItem; any other type throws ClassCastException here.
        GoodsPastDeleteRequest(this@PastGoodsFragment).delete((item as GoodsItem).Id)
    }

    override fun onGoodsPastDeleteComplete() {

    }

    override fun onGoodsPastDeleteError(error: String) {

    }

    companion object {
        fun newInstance(): PastGoodsFragment {
            return PastGoodsFragment()
        }
    }
}
