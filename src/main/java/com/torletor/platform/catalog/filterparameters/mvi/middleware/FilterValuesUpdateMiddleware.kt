/*
 * Turns each UpdateParameters effect into a save-and-close step. It reads the current state once,
 * forces selected values to be visible, passes the list to the local repository, and then
 * navigates back. With transformLatest, a newer UpdateParameters cancels an earlier one whose
 * handling is still suspended. No effects are ever emitted back.
 */
package com.torletor.platform.catalog.filterparameters.mvi.middleware

import com.torletor.platform.catalog.CatalogNavigationCommand
import com.torletor.platform.catalog.filterparameters.mvi.FilterParametersEffect
import com.torletor.platform.catalog.filterparameters.mvi.FilterParametersState
import com.torletor.platform.catalog.filters.repository.GoodsFiltersLocalRepository
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transformLatest

/**
 * Middleware that reacts to the [FilterParametersEffect.UpdateParameters], saves the filter values (keeping the selected
 * ones visible) using [GoodsFiltersLocalRepository], and navigates back using the [Router].
 */
class FilterValuesUpdateMiddleware(
    private val localRepository: GoodsFiltersLocalRepository,
    private val router: Router
) : (Flow<FilterParametersEffect>, Flow<FilterParametersState>) -> Flow<FilterParametersEffect> {
    override fun invoke(
        effects: Flow<FilterParametersEffect>,
        states: Flow<FilterParametersState>
    ): Flow<FilterParametersEffect> = effects.filterIsInstance<FilterParametersEffect.UpdateParameters>()
        .transformLatest {
            // Only one snapshot is taken when the effect arrives, so later state changes do not
            // affect this save.
            val state = states.first()
            val parameterGroupId = state.goodsPropertyId

            // A selected value always ends up visible, and unselected values keep their flag. For
            // example, selected=true with shouldBeVisible=false becomes true.
            val updatedValueList = state.filterValuesState
                .map { parameter ->
                    parameter.copy(shouldBeVisible = if (parameter.selected) true else parameter.shouldBeVisible)
                }

            // The save runs before navigating back.
            localRepository.emitFiltersFromParameters(parameterGroupId, updatedValueList)
            router.navigate(CatalogNavigationCommand.Back)
            // Nothing is emitted, so the store gets no follow-up effect.
            emitAll(emptyFlow())
        }
}
