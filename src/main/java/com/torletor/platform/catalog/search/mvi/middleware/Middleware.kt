package com.torletor.platform.catalog.search.mvi.middleware

import kotlinx.coroutines.flow.Flow

/**
 * A search middleware: reads effects and states, emits new effects for the store.
 */
typealias Middleware<Effect, State> = (Flow<Effect>, Flow<State>) -> Flow<Effect>
