/*
 * Maps the interactor state to what the screen draws, with exactly one loading style per state.
 * The full-screen spinner shows only on InitLoading, and categories are given only when there is
 * no error and loading is Idle, otherwise null. For example, an error with Loading yields no
 * spinner, no categories and an error view whose isLoading is true.
 */
package com.torletor.platform.catalog.categories

import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesState

internal class GoodsCategoriesStateToViewStateMapper(
    private val errorTextFormatter: CategoriesErrorTextFormatter
) : Function1<GoodsCategoriesState, GoodsCategoriesViewState> {

    override fun invoke(state: GoodsCategoriesState): GoodsCategoriesViewState =
        with(state) {
            GoodsCategoriesViewState(
                isLoadingVisible = loadingState == GoodsCategoriesState.LoadingState.InitLoading,
                errorViewState = getErrorViewState(state),
                categories = filteredCategories.takeIf {
                    // Filtered rather than all categories are exposed, and they are hidden during
                    // any loading, not only the first.
                    error == null && loadingState == GoodsCategoriesState.LoadingState.Idle
                }
            )
        }

    /**
     * Returns null when there is no error, so the error view disappears as soon as the state's
     * error clears.
     */
    private fun getErrorViewState(state: GoodsCategoriesState): GoodsCategoriesViewState.ErrorViewState? =
        state.error?.run {
            GoodsCategoriesViewState.ErrorViewState(
                title = errorTextFormatter.getFullscreenErrorTitle(this),
                subtitle = errorTextFormatter.getFullscreenErrorSubtitle(this),
                isLoading = state.loadingState == GoodsCategoriesState.LoadingState.Loading
            )
        }
}
