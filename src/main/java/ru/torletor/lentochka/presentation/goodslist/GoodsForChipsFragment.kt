/*
 * Shows a paged list of goods marked for chips, reusing the shared goods-list screen. On view
 * creation it sets the title and a fixed source tag, then subscribes to the view model's result
 * and error streams. Each loadGoods call asks the view model for the next page, and the results
 * come back through onGoodsItemLoaded with request id 0.
 */
package ru.torletor.lentochka.presentation.goodslist

import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels

import ru.torletor.lentochka.presentation.goodslist.commonGood.CommonGoodListFragment
import ru.lorrator.core.view.SortingState
import ru.zenvano.android.utkonoid.R

class GoodsForChipsFragment : CommonGoodListFragment() {

    private val viewModel: GoodsForChipsViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With new filters enabled the title goes to the common header; otherwise it is written
        // straight into the toolbar.
        if (isNewFiltersEnabled) {
            commonViewModel.setHeaderTitle(getString(R.string.goods_for_chips))
        } else {
            binder.layoutBaseFragmentToolbar.toolbarTitle.text = getString(R.string.goods_for_chips)
        }
        source = "stamps_items"
        viewModel.goodsForChips.observe(viewLifecycleOwner) { onGoodsItemLoaded(it, 0) }
        viewModel.goodsForChipsError.observe(viewLifecycleOwner) { onGoodsItemSearchError(it) }
    }

    /**
     * The offset is the number of items already shown. For example, with 40 loaded and a page size
     * of 20, the next call asks for items 40 to 59. The base loadGoods runs after the request is
     * issued.
     */
    override fun loadGoods() {
        viewModel.getGoodsForChips(
            count = searchResultsSize,
            offset = goodsItemList.size,
            categoryId = categoryId,
            sortingState = SortingState(sortingPlace)
        )
        super.loadGoods()
    }

    companion object {
        fun newInstance(): GoodsForChipsFragment {
            return GoodsForChipsFragment()
        }
    }
}
