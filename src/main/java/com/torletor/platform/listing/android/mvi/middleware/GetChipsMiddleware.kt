/*
 * Turns each filtered effect into a fresh one-shot load that emits a chips-loaded effect and then,
 * only when both optional category functions are set, a category-name effect. The adapter supplies
 * the request functions and the effect builders. The current state is read once per load. Failures
 * other than cancellation are logged and turned into the adapter's error effect.
 */
package com.torletor.platform.listing.android.mvi.middleware

import com.lansatec.core.log.LentaLogger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * Загружает список чипсов и в случае получения подкатегории данного листинга - её название.
 * Для последнего опционально можно задать функции [Adapter.categoryNameResponse] и
 * [Adapter.categoryNameLoadedEffect].
 */
class GetChipsMiddleware<Effect, State, FilteredEffect : Effect, ChipDto>(
    private val logger: LentaLogger,
    private val adapter: Adapter<Effect, State, FilteredEffect, ChipDto>
) : ((Flow<Effect>, Flow<State>) -> Flow<Effect>) {

    abstract class Adapter<Effect, State, FilteredEffect : Effect, ChipDto>(
        val isExperimentalChipsLoadEnabled: (suspend () -> Boolean) = { false },
        val requestChips: suspend (State) -> List<ChipDto>,
        val categoryNameResponse: (suspend () -> String)?,
        val effectFilter: (Flow<Effect>) -> Flow<FilteredEffect>,
        val chipsLoadedEffect: (List<ChipDto>) -> Effect,
        val categoryNameLoadedEffect: ((String) -> Effect)?,
        val errorEffect: Effect
    )

    override fun invoke(
        effects: Flow<Effect>,
        states: Flow<State>
    ): Flow<Effect> {
        // With flatMapLatest, a newer filtered effect cancels a load that is still running, so
        // only the latest trigger's results are emitted.
        return adapter.effectFilter(effects).flatMapLatest {
            flow {
                // With the experimental loading enabled, chips are not requested here
                if (adapter.isExperimentalChipsLoadEnabled()) return@flow

                try {
                    // first() takes just the current state snapshot and suspends until the states
                    // flow emits one.
                    val state = states.first()
                    emit(
                        adapter.chipsLoadedEffect(
                            adapter.requestChips.invoke(state)
                        )
                    )

                    val response = adapter.categoryNameResponse
                    val load = adapter.categoryNameLoadedEffect
                    // If either function is null, the category step is skipped and only the chips
                    // effect is emitted.
                    if (response != null && load != null) {
                        emit(load(response.invoke()))
                    }
                } catch (cancellation: CancellationException) {
                    // Rethrown so that cancellation by flatMapLatest or by the collector is not
                    // reported as an error effect.
                    throw cancellation
                } catch (error: Exception) {
                    logger.logError(error)
                    // If the chips effect was already emitted and the category request then fails,
                    // this error effect follows it.
                    emit(adapter.errorEffect)
                }
            }
        }
    }
}
