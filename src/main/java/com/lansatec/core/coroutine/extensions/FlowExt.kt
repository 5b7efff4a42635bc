/*
 * Flow helpers: one maps a StateFlow and keeps the result a StateFlow, the other drops every
 * upstream value.
 */
package com.lansatec.core.coroutine.extensions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest

/**
 * Seeding with mapper(value) gives the result a correct value at once, e.g. source 3 with doubling
 * reads 6. Eagerly collects for the scope's lifetime.
 */
fun <T, R> StateFlow<T>.map(
    coroutineScope: CoroutineScope,
    mapper: (T) -> R
) = map { mapper(it) }
    .stateIn(coroutineScope, SharingStarted.Eagerly, mapper(value))

// Replaces every upstream value with an empty flow, cancelling the previous one.
fun <T> Flow<T>.emptyFlatMap(): Flow<T> = transformLatest {
    emitAll(emptyFlow<T>())
}
