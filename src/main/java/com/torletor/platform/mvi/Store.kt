/*
 * Holds a state flow that changes only when an effect is run through the reducer under a mutex.
 * Effects arrive from the initial list, from effect() calls and from middleware jobs. Each job
 * sees the initial, external and middleware-emitted effects plus the state. A failing job is
 * logged, sent to the error handler and restarted while retries remain.
 */
package com.torletor.platform.mvi

import com.lansatec.core.mvi.StoreData
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class Store<Effect, State>(
    private val coroutineScope: CoroutineScope,
    private val data: StoreData<*, Effect, State>
) {
    private val state: MutableStateFlow<State> = MutableStateFlow(data.initState)
    /**
     * With no replay or buffer, an effect emitted while nothing is collecting is dropped.
     */
    private val effects: MutableSharedFlow<Effect> = MutableSharedFlow()
    private val internalEffects: MutableSharedFlow<Effect> = MutableSharedFlow()
    /**
     * Serialises the read-reduce-write in apply so concurrent effects cannot overwrite each
     * other's result.
     */
    private val mutex: Mutex = Mutex()

    val stateFlow: StateFlow<State> = state.asStateFlow()

    init {
        val initEffects: Flow<Effect> = data
            .initEffects
            .asFlow()

        // Middleware output is reduced and also re-emitted as internal effects for the other middleware
        listOf(
            initEffects,
            effects,
            data
                .middleware
                .map { apply(it, initEffects, AtomicInteger(0)) }
                .merge()
                .onEach {
                    // Emitting in a separate coroutine keeps this collector from suspending until
                    // every middleware subscriber has taken the effect.
                    coroutineScope.launch {
                        internalEffects.emit(it)
                    }
                }
        )
            .merge()
            .onEach(::apply)
            .launchIn(coroutineScope)
    }

    fun effect(effect: Effect) {
        coroutineScope.launch {
            effects.emit(effect)
        }
    }

    private suspend fun apply(effect: Effect) {
        mutex.withLock {
            effect
                .let { data.reducer.invoke(it, state.value) }
                .let { state.emit(it) }
        }
    }

    private fun apply(
        job: (Flow<Effect>, Flow<State>) -> Flow<Effect>,
        flow: Flow<Effect>,
        retryCount: AtomicInteger
    ): Flow<Effect> {
        return flow
            .let { listOf(it, effects.asSharedFlow(), internalEffects.asSharedFlow()).merge() }
            .let { job.invoke(it, state.asStateFlow()) }
            .catch {
                data.logger.logWarning("Store", "Exception in ${job::class.java.name}", it)
                data.logger.logError(it)
                data.errorHandler.invoke(this, it)
                // With retry = 2, the first and second failures restart the job and the third ends
                // it; a negative retry restarts it every time.
                if (data.retry < 0 || retryCount.incrementAndGet() <= data.retry) {
                    // The restart gets an empty flow, so the initial effects are not replayed, and
                    // it shares the same counter.
                    emitAll(apply(job = job, flow = emptyFlow(), retryCount = retryCount))
                }
            }
    }
}
