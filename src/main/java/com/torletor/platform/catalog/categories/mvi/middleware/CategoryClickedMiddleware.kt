/*
 * Turns category-click effects into navigation: each click reads the current state once, finds the
 * clicked category, and routes either to its subcategories or, when it has none, to a goods
 * listing after logging a catalog view. The middleware is a function of the effect and state flows
 * and emits no effects of its own, so its only output is router and analytics calls.
 * transformLatest cancels handling of an earlier click if a newer one arrives while it is still
 * waiting for state.
 */
package com.torletor.platform.catalog.categories.mvi.middleware

import com.torletor.platform.catalog.CatalogNavigationCommand
import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.catalog.analytics.additional.CatalogSource
import com.torletor.platform.catalog.analytics.additional.ListingName
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesEffect
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesState
import com.torletor.platform.goods.entity.CategoryAnalytics
import com.torletor.platform.goods.entity.GoodsCategory
import com.torletor.platform.navigation.Router

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transformLatest

class CategoryClickedMiddleware(
    private val router: Router,
    private val catalogAnalytics: CatalogAnalytics,
) : (
    Flow<GoodsCategoriesEffect>,
    Flow<GoodsCategoriesState>,
) -> Flow<GoodsCategoriesEffect> {

    override fun invoke(
        effects: Flow<GoodsCategoriesEffect>,
        states: Flow<GoodsCategoriesState>,
    ): Flow<GoodsCategoriesEffect> =
        effects.filterIsInstance<GoodsCategoriesEffect.CategoryClicked>().transformLatest { action ->
            val state = states.first()

            // If categories is null or holds no entry with the clicked id, this throws
            // IllegalArgumentException inside the flow.
            val categoryClicked = state.categories
                .orEmpty()
                .firstOrNull { category ->
                    category.id == action.id
                } ?: throw IllegalArgumentException("Clicked category should not be null")

            // Subcategories live in the same flat list and are matched by parentId; clicking id 5
            // selects every entry whose parentId is 5.
            val subCategories = state.categories
                .orEmpty()
                .filter { subCategory ->
                    subCategory.parentId == categoryClicked.id
                }

            if (subCategories.isEmpty()) {
                navigateToAllItems(categoryClicked, action.allItemsTitle)
            } else {
                navigateToSubCategories(categoryClicked)
            }
            return@transformLatest emitAll(emptyFlow())
        }

    /**
     * The subcategory screen is titled with the parent's name and scoped by its id.
     */
    private fun navigateToSubCategories(category: GoodsCategory) =
        router.navigate(
            CatalogNavigationCommand.OpenGoodsSubCategories(
                appBarText = category.name,
                parentId = category.id,
                categoryAnalytics = CategoryAnalytics(
                    id = category.id,
                    name = category.name,
                )
            )
        )

    /**
     * allItemsTitle may be null, in which case the level 2 analytics name and the copy's urlFrom
     * are null too.
     */
    private fun navigateToAllItems(category: GoodsCategory, allItemsTitle: String?) {
        // Analytics is logged before navigating; level 2 reuses the parent's id, paired with the
        // all-items title.
        catalogAnalytics.viewCatalog(
            categoryLevel1 = category.name,
            categoryIdLevel1 = category.id,
            categoryLevel2 = allItemsTitle,
            categoryIdLevel2 = category.id,
            source = CatalogSource.CATALOG
        )
        val categoryAnalytics = CategoryAnalytics(
            id = category.id,
            name = category.name,
        )
        // Listing gets both the plain category analytics and a copy carrying the "all items" title
        router.navigate(
            CatalogNavigationCommand.OpenGoodsListing(
                category.name,
                category.id,
                null,
                null,
                null,
                null,
                categoryAnalytics,
                categoryAnalytics.copy(urlFrom = allItemsTitle),
                ListingName.CATALOG,
            )
        )
    }
}
