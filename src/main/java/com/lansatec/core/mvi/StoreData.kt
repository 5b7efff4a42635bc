/*
 * Bundles what a Store needs: its middleware, reducer, starting state and effects, action mapping,
 * logger and failure policy.
 */
package com.lansatec.core.mvi

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A retry value below zero means unlimited resubscriptions. The default error handler emits
 * nothing.
 */
data class StoreData<Action, Effect, State>(
    val middleware: Set<(Flow<Effect>, Flow<State>) -> Flow<Effect>>,
    val initState: State,
    val initEffects: List<Effect>,
    val logger: LentaLogger,
    val reducer: (Effect, State) -> State,
    val dispatchers: AppDispatchers,
    val actionToEffect: (Action) -> Effect,
    val retry: Int = 3,
    val errorHandler: suspend FlowCollector<Effect>.(e: Throwable) -> Unit = {}
)
