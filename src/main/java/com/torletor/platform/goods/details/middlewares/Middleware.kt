package com.torletor.platform.goods.details.middlewares

import kotlinx.coroutines.flow.Flow

/**
 * A middleware of a store: reads its effects and states and emits new effects.
 */
typealias Middleware<State, Effect> = (Flow<Effect>, Flow<State>) -> Flow<Effect>
