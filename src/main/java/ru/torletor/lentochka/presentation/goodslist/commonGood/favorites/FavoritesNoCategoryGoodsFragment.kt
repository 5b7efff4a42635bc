/*
 * Shows the signed-in user's favorite goods inside the shared goods-list screen, while
 * FavoritesNoCategoryGoodsViewModel runs the searches. onCreate subscribes to the model's list
 * LiveData, so every posted list first copies the model's filtered flag and then goes through the
 * base class's onGoodsItemLoaded. loadGoods and onApplyFilters start new searches using the base
 * class's sortingState and categoryId. A fragment result under "REQUEST_KEY_CREATE_NOTIFICATION"
 * copies the SMS and email subscription flags into the item at the returned position of the
 * current list.
 */
package ru.torletor.lentochka.presentation.goodslist.commonGood.favorites

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels

import ru.torletor.lentochka.analytics.AnalyticsImpl
import ru.torletor.lentochka.presentation.goodslist.commonGood.CommonGoodListFragment
import ru.lorrator.core.utils.isLoggedIn
import ru.lorrator.core.utils.visibleOrGone
import ru.lorrator.entity.pojo.GoodsItem
import ru.lorrator.entity.pojo.GoodsItemList
import ru.lorrator.entity.pojo.GoodsProperty
import ru.lorrator.settings.SettingsManager
import ru.zenvano.android.utkonoid.R

class FavoritesNoCategoryGoodsFragment : CommonGoodListFragment() {

    val model by viewModels<FavoritesNoCategoryGoodsViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Observed with the fragment as owner, not the view, so this subscription lives for the
        // whole fragment and is registered once per instance.
        model.goodsItemListLiveData.observe(this, {
            // The flag is copied before updateList so the base class already sees the filtered
            // state of the list it is about to render.
            isFilteredGoods = model.isFilteredGoods
            updateList(it)
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initModel()
        initView()

        sendInitialAnalytics()

        setFragmentResultListener("REQUEST_KEY_CREATE_NOTIFICATION") { _, bundle ->
            val result = bundle.getInt("KEY_POSITION")
            // A negative position means there is no item to update, and getOrNull skips positions
            // outside the current list, for example position 5 in a 3-item list.
            if (result > -1) {
                // The non-null cast requires the bundle to carry a GoodsItem under this key
                // whenever the position is non-negative.
                val goodsItem = bundle.getSerializable("KEY_GOOD_ITEM") as GoodsItem
                // The item is changed in place and no new value is posted, so list observers are
                // not called for this change.
                model.goodsItemListLiveData.value?.GoodsItemList?.getOrNull(result)?.apply {
                    SubscribeSMS = goodsItem.SubscribeSMS
                }
                model.goodsItemListLiveData.value?.GoodsItemList?.getOrNull(result)?.apply {
                    SubscribeEmail = goodsItem.SubscribeEmail
                }
            }
        }
    }

    override fun onApplyFilters(
        tempGoodsProperties: ArrayList<GoodsProperty>,
        filterButtonClicked: Boolean?
    ) {
        super.onApplyFilters(tempGoodsProperties, filterButtonClicked)

        // The base class handles its own filter state first, and then the model searches with the
        // filter string built by getPropertyFilter.
        model.onApplyFilters(
            getPropertyFilter(tempGoodsProperties),
            sortingState,
            categoryId
        )
    }

    fun initModel() {
        // The view lifecycle owner drops this observer when the view is destroyed, so it cannot
        // touch the binder of a destroyed view.
        model.isShowProgressLiveData.observe(viewLifecycleOwner, { show ->
            showProgress(show)
        })
    }

    fun initView() {
        // The title goes either to the shared header or to this fragment's own toolbar, depending
        // on which filter UI is active.
        if (isNewFiltersEnabled)
            commonViewModel.setHeaderTitle(getString(R.string.title_activity_favorites))
        else
            binder.layoutBaseFragmentToolbar.toolbarTitle.text =
                getString(R.string.title_activity_favorites)
        source = "favorites"
    }

    fun sendInitialAnalytics() {
        AnalyticsImpl.logViewFavoritesEvent(
            SettingsManager.getString(
                "previous_screen",
                "unknown"
            )
        )
    }

    fun showProgress(show: Boolean) {
        binder.progress.visibleOrGone(show)
    }

    fun loadFavoriteGoods() {
        // No request is made when the user is logged out, so no progress is shown and the list
        // stays as it is.
        if (isLoggedIn()) {
            model.loadFavorites(sortingState, categoryId)
        }
    }

    fun updateList(data: GoodsItemList) {
        super.onGoodsItemLoaded(data, 0)
        // This checks the base class's list after loading and replaces the generic empty-state
        // texts with favorites-specific ones.
        if (goodsItemList.isEmpty()) {
            binder.emptyTextTitle.text = getString(R.string.empty_favorites_title)
            binder.emptyTextDescription.text = getString(R.string.empty_favorites_label)
        }
    }

    override fun loadGoods() {
        super.loadGoods()
        loadFavoriteGoods()
    }

    companion object {
        fun newInstance() = FavoritesNoCategoryGoodsFragment()
    }
}
