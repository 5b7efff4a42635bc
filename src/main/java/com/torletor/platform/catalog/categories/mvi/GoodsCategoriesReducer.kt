/*
 * Computes each next categories state by copying the prior one, so any field an effect does not
 * set carries over.
 */
package com.torletor.platform.catalog.categories.mvi

class GoodsCategoriesReducer :
    (GoodsCategoriesEffect, GoodsCategoriesState) -> GoodsCategoriesState {

    override fun invoke(
        effect: GoodsCategoriesEffect,
        state: GoodsCategoriesState
    ): GoodsCategoriesState {
        var newState = state
        when (effect) {
            GoodsCategoriesEffect.Init,
            is GoodsCategoriesEffect.CategoryClicked -> Unit

            is GoodsCategoriesEffect.LoadCategories -> {
                // Only the loading flag changes; earlier categories and error stay as they were.
                newState = newState.copy(
                    loadingState = GoodsCategoriesState.LoadingState.Loading
                )
            }

            is GoodsCategoriesEffect.CategoriesLoaded -> {
                newState = newState.copy(
                    categories = effect.categories,
                    filteredCategories = effect.categories?.filter { it.level == 1L },
                    loadingState = GoodsCategoriesState.LoadingState.Idle,
                    error = null
                )
            }

            is GoodsCategoriesEffect.LoadingError -> {
                // Earlier categories stay, so a failed reload keeps the last list next to the
                // error.
                newState = newState.copy(
                    loadingState = GoodsCategoriesState.LoadingState.Idle,
                    error = effect.error
                )
            }

        }
        return newState
    }

    companion object {
        /**
         * Begins in InitLoading with no data; only LoadCategories later sets Loading.
         */
        fun initialState() = GoodsCategoriesState(
            categories = null,
            filteredCategories = null,
            loadingState = GoodsCategoriesState.LoadingState.InitLoading,
            error = null
        )
    }

}
