package com.torletor.platform.catalog.scan.mvi.reducer

/**
 * A scan reducer: the next state from an effect and the current state.
 */
typealias Reducer<Effect, State> = (Effect, State) -> State
