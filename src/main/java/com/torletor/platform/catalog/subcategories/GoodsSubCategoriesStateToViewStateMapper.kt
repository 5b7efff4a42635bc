/*
 * Builds the view state from the MVI state. Subcategories come from the state, but the title
 * always comes from the fixed screen arguments, so state updates never change it.
 */
package com.torletor.platform.catalog.subcategories

import com.torletor.platform.catalog.subcategories.mvi.GoodsSubCategoriesState

internal class GoodsSubCategoriesStateToViewStateMapper(
    private val arguments: GoodsSubCategoriesArguments
) : (GoodsSubCategoriesState) -> GoodsSubCategoriesViewState {

    override fun invoke(state: GoodsSubCategoriesState): GoodsSubCategoriesViewState {
        return GoodsSubCategoriesViewState(
            appBarText = arguments.appBarText,
            subCategories = state.subCategories,
        )
    }

}
