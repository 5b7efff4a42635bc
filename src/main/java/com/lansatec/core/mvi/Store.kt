/*
 * Runs a state loop in which actions become effects, a reducer folds each effect into the state,
 * and each middleware turns incoming effects plus the state into further effects. Middleware
 * output is reduced and also fed back into the input of every middleware. All collection runs in
 * the supplied scope. A failing middleware is logged and resubscribed a bounded number of times.
 */
package com.lansatec.core.mvi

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
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@Suppress(
    "UnnecessaryParentheses",
    "UnnecessaryApply",
    "TooGenericExceptionCaught",
)
class Store<Action, Effect, State>(
    private val coroutineScope: CoroutineScope,
    private val data: StoreData<Action, Effect, State>
) {

    /**
     * The effect is emitted on a new coroutine, and the shared flow has no replay, so it reaches
     * only collectors that are already subscribed.
     */
    fun action(action: Action) {
        coroutineScope.launch { effects.emit(data.actionToEffect(action)) }
    }

    private val state = MutableStateFlow(data.initState)
    private val effects = MutableSharedFlow<Effect>()
    /**
     * Holds middleware output for the middleware inputs only, because the reducer takes that
     * output directly from the merged middleware flows.
     */
    private val internalEffects = MutableSharedFlow<Effect>()
    /**
     * Serializes reducer calls so that two effects never reduce from the same stale state.
     */
    private val mutex: Mutex = Mutex()

    val stateFlow: StateFlow<State> = state.asStateFlow()

    init {
        // This is a cold flow, so the reducer and each middleware each receive the full list once.
        val initEffects = data.initEffects.asFlow()
        data.middleware
            .map {
                apply(
                    initEffects = initEffects,
                    middleware = it,
                    retryCount = AtomicInteger(0)
                )
            }
            .let {
                merge(
                    initEffects,
                    effects,
                    // effects produced by middleware are fed back to all middleware as internal effects
                    it.merge().onEach { effect ->
                        coroutineScope.launch { internalEffects.emit(effect) }
                    }
                )
            }
            .onEach {
                apply(it)
            }
            .launchIn(coroutineScope)
    }

    private suspend fun apply(effect: Effect) {
        mutex.withLock {
            state.emit(data.reducer(effect, state.value))
        }
    }

    private fun apply(
        middleware: (Flow<Effect>, Flow<State>) -> Flow<Effect>,
        initEffects: Flow<Effect>,
        retryCount: AtomicInteger
    ): Flow<Effect> {
        return middleware.invoke(
            merge(
                initEffects,
                effects.asSharedFlow(),
                internalEffects.asSharedFlow()
            ),
            state.asStateFlow()
        ).catch { e ->
            data.logger.logWarning(
                tag = TAG,
                message = "Exception in ${middleware::class.java.name}",
                e = e
            )
            data.logger.logError(e)
            // The handler runs as this catch's collector, so any fallback effects it emits flow on
            // to the reducer and back into the middleware.
            data.errorHandler(this, e)
            val retry = data.retry
            // a negative retry count means unlimited resubscriptions
            if (retry < 0 || retryCount.incrementAndGet() <= retry) {
                // Init effects are not replayed on resubscription. The counter is shared across
                // retries and never reset, so with retry = 3 the fourth failure ends this
                // middleware.
                emitAll(
                    apply(
                        middleware = middleware,
                        initEffects = emptyFlow(),
                        retryCount = retryCount
                    )
                )
            }
        }
    }
    
    private companion object {
        const val TAG = "Store"
    }

}
