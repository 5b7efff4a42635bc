package com.torletor.platform.catalog.scan.mvi.middleware

import kotlinx.coroutines.flow.Flow

/**
 * A scan middleware: reads effects and states, emits effects of type Output for the store.
 */
typealias Middleware<Effect, State, Output> = (Flow<Effect>, Flow<State>) -> Flow<Output>
