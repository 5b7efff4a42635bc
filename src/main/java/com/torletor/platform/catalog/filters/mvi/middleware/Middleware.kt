package com.torletor.platform.catalog.filters.mvi.middleware

import kotlinx.coroutines.flow.Flow

/**
 * A filters middleware: reads effects and states, emits new effects for the store.
 */
typealias Middleware<Effect, State> = (Flow<Effect>, Flow<State>) -> Flow<Effect>

typealias MiddlewareFunction<Effect, State> = Middleware<Effect, State>
