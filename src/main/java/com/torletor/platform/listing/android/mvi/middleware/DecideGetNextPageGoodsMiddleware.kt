/*
 * Turns matching incoming effects into a request for the next page of goods. For each one it reads
 * the current state and emits the adapter's next-page effect only when items remain, no first page
 * is loading and no next page was already requested. transformLatest cancels a check still running
 * when a newer matching effect arrives.
 */
package com.torletor.platform.listing.android.mvi.middleware

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class DecideGetNextPageGoodsMiddleware<Effect, State>(private val adapter: Adapter<Effect, State>): (Flow<Effect>, Flow<State>) -> Flow<Effect> {
    override fun invoke(effects: Flow<Effect>, states: Flow<State>): Flow<Effect> = effects.filter { adapter.effectFilter(it) }.transformLatest { effect ->
        emitAll(flow {
            // Only one state snapshot is taken, so the check never waits for later states.
            val currentState = states.first()
            val loadedItemsCount = adapter.loadedItemsCount(currentState)
            val totalItemsCount = adapter.totalItemsCount(currentState)
            val isFirstPageLoading = adapter.isFirstPageLoading(currentState)
            val currentIsNextPageHasAlreadyBeenRequested = adapter.isNextPageHasAlreadyBeenRequested(effect, currentState)
            // Equal counts mean everything is loaded: 40 of 40 emits nothing, while 20 of 40 emits
            // unless a request or first load is in progress.
            if (totalItemsCount == loadedItemsCount || currentIsNextPageHasAlreadyBeenRequested || isFirstPageLoading) return@flow

            emit(adapter.nextPageEffect)
        })
    }

    @Suppress("MemberVisibilityCanBePrivate")
    abstract class Adapter<Effect, State>(
        val effectFilter: (Effect) -> Boolean,
        val loadedItemsCount: (State) -> Int,
        val totalItemsCount: (State) -> Int,
        val isFirstPageLoading: (State) -> Boolean,
        val isNextPageHasAlreadyBeenRequested: (Effect, State) -> Boolean,
        val nextPageEffect: Effect
    )
}
