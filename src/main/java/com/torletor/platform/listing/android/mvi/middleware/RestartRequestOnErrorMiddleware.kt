/*
 * Turns each effect that passes the common adapter's filter into a restart sequence: request the
 * first page, request chips if they are not loaded yet, wait for chips and items to load, then
 * emit the end effect. The chips steps run only when a chips adapter is given. The adapters supply
 * every effect and state check as lambdas.
 */
package com.torletor.platform.listing.android.mvi.middleware

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class RestartRequestOnErrorMiddleware<Effect, State, FilteredEffect : Effect>(
    private val commonAdapter: CommonAdapter<Effect, State, FilteredEffect>,
    private val chipsAdapter: ChipsAdapter<Effect, State, FilteredEffect>?
) : (Flow<Effect>, Flow<State>) -> Flow<Effect> {

    override operator fun invoke(
        effects: Flow<Effect>,
        states: Flow<State>
    ): Flow<Effect> {
        return commonAdapter.effectFilter.invoke(effects)
            .transformLatest {
                emitAll(
                    flow {
                        // One state snapshot is read before anything is emitted, so the first-page
                        // request and the chips check both see the same state.
                        val currentState = states.first()
                        emit(commonAdapter.requestFirstPageEffect.invoke(currentState))
                        // With no chips adapter, the end effect follows the first-page request at
                        // once, with no waiting.
                        chipsAdapter?.let {
                            if (chipsAdapter.isChipsNotLoaded.invoke(currentState)) {
                                emit(chipsAdapter.requestChipsEffect.invoke(currentState))
                            }
                            // Wait until both chips and items are loaded before reporting the restart as finished
                            states.first {
                                chipsAdapter.chipsAndItemsLoaded.invoke(it)
                            }
                        }
                        emit(commonAdapter.restartRequestEndedEffect)
                    }
                )
            }
    }

    abstract class CommonAdapter<Effect, State, FilteredEffect : Effect>(
        val effectFilter: Flow<Effect>.() -> Flow<FilteredEffect>,
        val requestFirstPageEffect: State.() -> Effect,
        val restartRequestEndedEffect: Effect
    )

    abstract class ChipsAdapter<Effect, State, FilteredEffect : Effect>(
        val isChipsNotLoaded: State.() -> Boolean,
        val requestChipsEffect: State.() -> Effect,
        val chipsAndItemsLoaded: State.() -> Boolean
    )
}
