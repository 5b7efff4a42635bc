/*
 * Drives Store with Int actions, effects and state: each action becomes the equal effect, and the
 * reducer adds every effect to the state. The state is therefore a running sum that shows which
 * effects got through. Everything runs on Dispatchers.Unconfined, the logger records errors, and
 * the error handler emits effect 100, so a middleware failure shows up as +100 in the sum and as
 * one logged error.
 */
package com.lansatec.core.mvi

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StoreTest {

    /**
     * SupervisorJob keeps one failing child from cancelling the whole scope; tearDown cancels the
     * scope after each test.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)
    private val errors = mutableListOf<Throwable>()
    private val logger = object : LentaLogger {
        override fun logError(e: Throwable) { errors += e }
        override fun logWarning(tag: String, message: String, e: Throwable?) = Unit
    }
    private val dispatchers = object : AppDispatchers {
        override val main = Dispatchers.Unconfined
        override val io = Dispatchers.Unconfined
        override val default = Dispatchers.Unconfined
    }

    /** Actions are numbers, each effect adds itself to the state. */
    private fun store(
        vararg middleware: (Flow<Int>, Flow<Int>) -> Flow<Int>,
        initEffects: List<Int> = emptyList(),
        retry: Int = 3
    ) = Store(scope, StoreData<Int, Int, Int>(
        middleware = middleware.toSet(),
        initState = 0,
        initEffects = initEffects,
        logger = logger,
        reducer = { effect, state -> state + effect },
        dispatchers = dispatchers,
        actionToEffect = { it },
        retry = retry,
        errorHandler = { emit(100) }
    ))

    /**
     * Waits up to two seconds for the expected sum, then asserts it is still the current value, so
     * a sum that was only passed through fails.
     */
    private fun Store<Int, Int, Int>.awaitState(expected: Int) = runBlocking {
        withTimeout(2_000) { stateFlow.first { it == expected } }
        assertEquals(expected, stateFlow.value)
    }

    @After
    fun tearDown() = scope.cancel()

    @Test
    fun actionsAndInitialEffectsAreReducedAndMiddlewareEffectsAreFedBack() {
        // Effect 1 makes the middleware answer 10, which is reduced too.
        val store = store({ effects, _ -> effects.filter { it == 1 }.map { 10 } }, initEffects = listOf(5))
        // 5 comes from the initial effect.
        store.awaitState(5)
        store.action(1)
        // 5 + 1 + 10 from the middleware's answer = 16.
        store.awaitState(16)
        store.action(2)
        // 16 + 2 = 18; the middleware answers only effect 1.
        store.awaitState(18)
    }

    @Test
    fun failingMiddlewareIsLoggedHandledAndResubscribedOnlyRetryTimes() {
        // The middleware fails on effect 2, and retry allows one resubscription.
        val store = store({ effects, _ -> effects.filter { it == 2 }.map<Int, Int> { error("boom") } }, retry = 1)
        store.action(2) // 2, and 100 from the error handler; resubscribed once
        // 0 + 2 + 100 = 102.
        store.awaitState(102)
        store.action(2)
        // 102 + 2 + 100 = 204: the resubscribed middleware failed again.
        store.awaitState(204)
        store.action(2) // the middleware is gone: only the action's own effect
        // 204 + 2 = 206.
        store.awaitState(206)
        // One logged error per failure; the third action reached no middleware.
        assertEquals(2, errors.size)
    }
}
