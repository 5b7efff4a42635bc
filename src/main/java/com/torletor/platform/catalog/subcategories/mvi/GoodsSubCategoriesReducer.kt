/*
 * Turns effects into new state. Only SubCategoriesLoaded changes anything, by replacing the list.
 * Both click effects return the state unchanged, because NavigateToListingMiddleware acts on them.
 */
package com.torletor.platform.catalog.subcategories.mvi

internal class GoodsSubCategoriesReducer :
    (GoodsSubCategoriesEffect, GoodsSubCategoriesState) -> GoodsSubCategoriesState {

    override fun invoke(
        effect: GoodsSubCategoriesEffect,
        state: GoodsSubCategoriesState
    ): GoodsSubCategoriesState {
        return when (effect) {
            is GoodsSubCategoriesEffect.CategoryOfAllItemClicked -> state
            is GoodsSubCategoriesEffect.SubCategoriesLoaded -> state.copy(
                subCategories = effect.subCategories
            )
            is GoodsSubCategoriesEffect.CategoryItemClicked -> state
        }
    }

    companion object {

        /**
         * The list starts as null, so "not loaded" stays distinct from a loaded empty list.
         */
        fun initialState() = GoodsSubCategoriesState(
            subCategories = null
        )

    }
}
