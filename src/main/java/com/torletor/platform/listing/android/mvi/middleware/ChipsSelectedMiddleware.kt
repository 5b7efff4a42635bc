/*
 * Turns each chip-selection effect into follow-up effects once the state is ready. Effects pass
 * through the adapter's filter, then the first state that passes waitForSortingLoad is read. From
 * there the code either opens a new listing, or emits a selection effect, writes empty applied
 * filters for the screen and emits a clear-filters effect. The Adapter supplies every
 * screen-specific step as a lambda, so the middleware keeps no state beyond the repository.
 * flatMapLatest cancels work for an earlier selection when a newer one arrives.
 */
package com.torletor.platform.listing.android.mvi.middleware

import com.torletor.platform.listing.android.repository.AppliedFiltersData
import com.torletor.platform.listing.android.repository.AppliedFiltersLocalRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * Middleware что обрабатывает выбор чипов.
 *
 * Если чипс 2го уровня (или 1го при включённой логике открытия нового листинга) нужно открыть новый листинг
 * Иначе просто устанавливаем выбранные чипсы и сбрасываем остальные фильтры
 */
class ChipsSelectedMiddleware<Effect, State, FilteredEffect : Effect, ChipsDto>(
    private val appliedFiltersLocalRepository: AppliedFiltersLocalRepository,
    private val adapter: Adapter<Effect, State, FilteredEffect, ChipsDto>,
) : (Flow<Effect>, Flow<State>) -> Flow<Effect> {

    override fun invoke(effects: Flow<Effect>, states: Flow<State>): Flow<Effect> = with(adapter) {
        effects
            .effectFilter()
            .flatMapLatest { effect ->
                flow {
                    // first suspends until a state satisfies waitForSortingLoad. Only that one
                    // state is used for this effect; later states are ignored.
                    states
                        .first { state -> waitForSortingLoad(state) }
                        .let { state ->
                            val chips = chips(state, effect)
                            val chipsLevel = getChipsLevel(chips)
                            // Analytics runs before the branch, so it fires on both the
                            // new-listing path and the in-place path.
                            logSelectChips(state, effect)

                            // && binds tighter than ||, so level 2 always takes this branch and
                            // level 1 only with the flag on. For example, level 1 with the flag
                            // off, or a null level, falls through to in-place selection.
                            if (enableLogicOpenNewListing && chipsLevel == 1L ||
                                chipsLevel == 2L
                            ) {
                                // If chips is null, or openNewListing is null, the flow still ends
                                // here with no effects emitted.
                                openNewListing?.invoke(chips ?: return@flow)
                                return@flow
                            }

                            // Выбираем чипсы и очищаем остальные фильтры
                            emit(chipsSelectedEffect(effect))

                            // The repository write with null filters for this screen's uuid
                            // completes before clearFiltersEffect is emitted.
                            val appliedFiltersData = AppliedFiltersData(
                                targetScreenUuid = screenUuid(state),
                                filters = null
                            )
                            appliedFiltersLocalRepository.applyFilters(appliedFiltersData)
                            emit(clearFiltersEffect)
                        }
                }
            }
    }

    /**
     * Returns early when no analytics is configured. It sends only when the selected id changes,
     * so reselecting the current chip records nothing.
     */
    private fun logSelectChips(state: State, effect: FilteredEffect): Unit = with(adapter) {
        with(chipsSelectedAnalytics ?: return) {
            val oldSelectedChipsId = stateSelectedChipsId(state)
            val newSelectedChipsId = effectSelectedChipsId(effect)
            val newSelectedChipsName = effectSelectedChipsName(effect)

            if (oldSelectedChipsId != newSelectedChipsId) {
                sendChipsSelectedAnalytics(
                    newSelectedChipsName,
                    newSelectedChipsId,
                )
            }
        }
    }

    /**
     * Every screen-specific behaviour is passed in as a constructor value, and the middleware
     * reads them through with(adapter).
     */
    abstract class Adapter<Effect, State, FilteredEffect : Effect, ChipsDto>(
        val effectFilter: Flow<Effect>.() -> Flow<FilteredEffect>,
        val enableLogicOpenNewListing: Boolean,
        val waitForSortingLoad: State.() -> Boolean,
        val openNewListing: (ChipsDto.() -> Unit)?,
        val chipsSelectedEffect: FilteredEffect.() -> Effect,
        val chipsSelectedAnalytics: ChipsSelectedAnalytics<FilteredEffect, State>?,
        val screenUuid: State.() -> String,
        val chips: State.(FilteredEffect) -> ChipsDto?,
        val clearFiltersEffect: Effect,
        val getChipsLevel: ChipsDto?.() -> Long?,
    ) {
        /**
         * Reads the old id from state and the new id and name from the effect, and holds the
         * sender those values are passed to.
         */
        class ChipsSelectedAnalytics<FilteredEffect, State>(
            val stateSelectedChipsId: State.() -> String,
            val effectSelectedChipsId: FilteredEffect.() -> String,
            val effectSelectedChipsName: FilteredEffect.() -> String,
            val sendChipsSelectedAnalytics: (
                chipsGroupName: String?,
                chipsName: String,
            ) -> Unit,
        )
    }
}
