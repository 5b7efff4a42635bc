/*
 * Turns click effects into analytics events and navigation to a goods listing. The middleware
 * observes the effect flow and runs a handler for each CategoryOfAllItemClicked or
 * CategoryItemClicked. It then passes the flow through emptyFlatMap. Both handlers log viewCatalog
 * from the catalog source, with the screen's parent category as level 1. Both then open a goods
 * listing named CATALOG.
 */
package com.torletor.platform.catalog.subcategories.mvi.middleware

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.platform.catalog.CatalogNavigationCommand
import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.catalog.analytics.additional.CatalogSource
import com.torletor.platform.catalog.analytics.additional.ListingName
import com.torletor.platform.catalog.subcategories.GoodsSubCategoriesArguments
import com.torletor.platform.catalog.subcategories.mvi.GoodsSubCategoriesEffect
import com.torletor.platform.catalog.subcategories.mvi.GoodsSubCategoriesState
import com.torletor.platform.goods.entity.CategoryAnalytics
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

internal class NavigateToListingMiddleware(
    private val analytics: CatalogAnalytics,
    private val router: Router,
    private val arguments: GoodsSubCategoriesArguments
) : (Flow<GoodsSubCategoriesEffect>, Flow<GoodsSubCategoriesState>) -> Flow<GoodsSubCategoriesEffect> {

    /**
     * The when has no branch for SubCategoriesLoaded, so it causes no navigation or analytics.
     */
    override fun invoke(
        effects: Flow<GoodsSubCategoriesEffect>,
        states: Flow<GoodsSubCategoriesState>
    ): Flow<GoodsSubCategoriesEffect> = effects
        .onEach { effect ->
            when (effect) {
                is GoodsSubCategoriesEffect.CategoryOfAllItemClicked -> {
                    categoryOfAllItemClicked(effect)
                }

                is GoodsSubCategoriesEffect.CategoryItemClicked -> {
                    categoryItemClicked(effect)
                }

                else -> Unit
            }
        }.emptyFlatMap()

    /**
     * The "all items" entry has no id of its own, so the parent id fills both analytics levels and
     * the listing id. Example: with parent id 12 named Milk and a clicked title All, level 1 is
     * Milk/12 and level 2 is All/12.
     */
    fun categoryOfAllItemClicked(
        effect: GoodsSubCategoriesEffect.CategoryOfAllItemClicked
    ) {
        val parentCategory = arguments.categoryAnalytics
        val parentId = parentCategory.id

        analytics.viewCatalog(
            categoryLevel1 = parentCategory.name,
            categoryIdLevel1 = parentId,
            categoryLevel2 = effect.title,
            categoryIdLevel2 = parentId,
            source = CatalogSource.CATALOG
        )

        // The listing title is the screen's app bar text. The second category is the parent
        // renamed to the clicked title.
        router.navigate(
            CatalogNavigationCommand.OpenGoodsListing(
                arguments.appBarText,
                parentId,
                null,
                null,
                null,
                null,
                parentCategory,
                parentCategory.copy(name = effect.title),
                ListingName.CATALOG
            )
        )
    }

    /**
     * A real subcategory opens its own listing. The title and id come from the clicked category,
     * and the parent comes from the screen arguments.
     */
    fun categoryItemClicked(
        effect: GoodsSubCategoriesEffect.CategoryItemClicked
    ) {
        val parentCategory = arguments.categoryAnalytics
        val goodsCategory = effect.category

        analytics.viewCatalog(
            categoryLevel1 = parentCategory.name,
            categoryIdLevel1 = parentCategory.id,
            categoryLevel2 = goodsCategory.name,
            categoryIdLevel2 = goodsCategory.id,
            source = CatalogSource.CATALOG
        )

        // The level-2 CategoryAnalytics is built fresh from the clicked category's id and name.
        router.navigate(
            CatalogNavigationCommand.OpenGoodsListing(
                goodsCategory.name,
                goodsCategory.id,
                null,
                null,
                null,
                null,
                parentCategory,
                CategoryAnalytics(id = goodsCategory.id, name = goodsCategory.name),
                ListingName.CATALOG
            )
        )
    }

}
