package com.torletor.platform.cart.middleware

import kotlinx.coroutines.flow.Flow

/**
 * A middleware: turns the effects and states of a store into new effects.
 */
typealias EffectToEffect<Effect, State> = (Flow<Effect>, Flow<State>) -> Flow<Effect>
