/*
 * Shows a paged list of trend goods under the hits title, with the inherited list fragment
 * displaying and HitViewModel loading. Each page the view model emits goes to onGoodsItemLoaded;
 * loadGoods and onApplyFilters request pages with the inherited page size, category and sorting.
 */
package ru.torletor.lentochka.presentation.goodslist.commonGood.hit

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import ru.torletor.lentochka.analytics.AnalyticsImpl
import ru.torletor.lentochka.presentation.goodslist.commonGood.CommonGoodListFragment
import ru.lorrator.entity.pojo.GoodsProperty
import ru.zenvano.android.utkonoid.R

class HitFragment : CommonGoodListFragment() {
    private val viewModel by viewModels<HitViewModel>()

    companion object {
        fun newInstance(): HitFragment {
            return HitFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subscribed in onCreate with the fragment as owner, so it survives view recreation.
        viewModel.hitGoods.observe(this) {
            // Copied first so the base class knows whether this page came from a filtered request.
            isFilteredGoods = viewModel.isFilteredGoods
            onGoodsItemLoaded(it, 0)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isNewFiltersEnabled) {
            commonViewModel.setHeaderTitle(getString(R.string.title_activity_hits))
        } else {
            binder.layoutBaseFragmentToolbar.toolbarTitle.text = getString(R.string.title_activity_hits)
        }

        source = "customer_choice"
        AnalyticsImpl.logViewCustomerChoiceEvent()

    }

    override fun loadGoods() {
        // Offset is the number of items already held, e.g. 20 loaded means the next page starts at
        // 20.
        viewModel.getHitGoods(
            searchResultsSize,
            goodsItemList.size,
            categoryId,
            sortingState
        )
        super.loadGoods()
    }

    override fun onApplyFilters(tempGoodsProperties: ArrayList<GoodsProperty>, isApplied: Boolean?) {
        super.onApplyFilters(tempGoodsProperties, isApplied)
        viewModel.onApplyFilters(getPropertyFilter(tempGoodsProperties), searchResultsSize, goodsItemList.size, categoryId, sortingState)
    }
}
