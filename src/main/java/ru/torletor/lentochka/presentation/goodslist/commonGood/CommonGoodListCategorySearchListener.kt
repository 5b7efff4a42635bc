/*
 * Feeds goods category search results into a list fragment's state. On success it keeps only
 * subcategories whose Id is the RootCategoryId of some loaded goods item. It stores them in the
 * fragment and refreshes the items. Then it updates either the old subcategory adapter or the view
 * model header, depending on the new-filters flag. Search errors are dropped. A session check
 * stores a non-empty session token and server name.
 */
package ru.torletor.lentochka.presentation.goodslist.commonGood

import ru.lorrator.entity.pojo.GoodsCategoryList
import ru.lorrator.network.api.network.ZenvanoAnswer
import ru.lorrator.network.api.requests.GoodsCategorySearchRequest
import ru.lorrator.settings.SettingsManager

class CommonGoodListCategorySearchListener(
    private val fragment: CommonGoodListFragment
) : GoodsCategorySearchRequest.GoodsCategorySearchListener {

    override fun onGoodsCategoryLoaded(goodsCategoryList: GoodsCategoryList) {
        val currentGoodsCategoryList = mutableListOf<GoodsCategoryList.GoodsCategory>()

        fragment.getSubcategories(goodsCategoryList.GoodsCategoryList)
            .filter { subCategory ->
                fragment.goodsItemList.map { it.RootCategoryId }.contains(subCategory.Id)
            }
            .forEach { subCategory ->
                currentGoodsCategoryList.add(subCategory)
            }

        // When nothing matches, the previous subcategories stay in place instead of being cleared.
        if (currentGoodsCategoryList.isNotEmpty()) {
            fragment.goodsSubcategories.clear()
            fragment.goodsSubcategories.addAll(currentGoodsCategoryList)
        }
        fragment.updateItems()

        if (!fragment.isNewFiltersEnabled) {
            fragment.refreshSubcategories()

            fragment.subcategoryGoodsAdapter?.let {
                it.selectedCategory = fragment.categoryId
                it.notifyDataSetChanged()
            }
        } else {
            fragment.commonViewModel.setHeaderCategories(fragment.goodsSubcategories)

            // The selection is still set with an empty title, as long as header subcategories
            // exist.
            if (fragment.selectedCategoryTitle.isNotEmpty() || fragment.goodsSubcategories.isNotEmpty()) {
                fragment.commonViewModel.setSelectedHeaderGoodsCategory(fragment.selectedCategoryTitle)
            }
        }
    }

    override fun onGoodsCategorySearchError(error: String) {
        // ignore
    }

    override fun onCheckSession(answer: ZenvanoAnswer) {
        val session = answer.session
        val serverName = answer.serverName

        // An empty session leaves both the token and the saved server name unchanged.
        if (session.isNotEmpty()) {
            fragment.networkStorageApi.token = session
            SettingsManager.setString("server_name", serverName)
        }
    }
}
