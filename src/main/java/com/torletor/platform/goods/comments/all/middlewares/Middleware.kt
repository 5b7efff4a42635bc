package com.torletor.platform.goods.comments.all.middlewares

import kotlinx.coroutines.flow.Flow

/**
 * A middleware of the all-comments store: reads the store's effects and states and emits new
 * effects.
 */
internal typealias Middleware<Effect, State, OutEffect> = (Flow<Effect>, Flow<State>) -> Flow<OutEffect>
