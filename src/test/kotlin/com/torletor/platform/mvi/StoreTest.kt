/*
 * Builds a Store over String effects and a list state whose reducer appends each effect, so the
 * state is the log of everything reduced, in order. Every dispatcher is Dispatchers.Unconfined, so
 * effects are handled on the calling thread and stateFlow can be read right after effect().
 * Middleware are plain functions from effects and states to new effects. Errors go to a recording
 * logger, and the error handler emits recovered.
 */
package com.torletor.platform.mvi

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.lansatec.core.mvi.StoreData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The store every platform screen runs on: effects reach the reducer once each, middleware answers
 * with further effects, and failing middleware is restarted within its retry budget.
 */
@RunWith(RobolectricTestRunner::class)
class StoreTest {

    /**
     * Cancelled after each test so that nothing the store launched outlives it.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    private val errors = mutableListOf<Throwable>()
    private val logger = object : LentaLogger {
        override fun logError(e: Throwable) {
            errors += e
        }
        override fun logWarning(tag: String, message: String, e: Throwable?) = Unit
    }
    private val dispatchers = object : AppDispatchers {
        override val main = Dispatchers.Unconfined
        override val io = Dispatchers.Unconfined
        override val default = Dispatchers.Unconfined
    }

    @After
    fun tearDown() = scope.cancel()

    /**
     * init is reduced first, actions pass through unchanged as effects, and retry bounds how often
     * a failing middleware is brought back.
     */
    private fun store(
        vararg middleware: (Flow<String>, Flow<List<String>>) -> Flow<String>,
        retry: Int = 3,
    ) = Store(
        scope,
        StoreData<String, String, List<String>>(
            middleware = middleware.toSet(),
            initState = emptyList(),
            initEffects = listOf("init"),
            logger = logger,
            reducer = { effect, state -> state + effect },
            dispatchers = dispatchers,
            actionToEffect = { it },
            retry = retry,
            errorHandler = { emit("recovered") },
        )
    )

    /**
     * A middleware that answers each effect equal to on with the effect with.
     */
    private fun answer(on: String, with: String): (Flow<String>, Flow<List<String>>) -> Flow<String> =
        { effects, _ -> effects.filter { it == on }.map { with } }

    @Test
    fun `effects and middleware answers are reduced once each, in order`() {
        val store = store(answer("ping", "pong"), answer("pong", "done"))
        store.effect("ping")
        // pong is itself fed back to the middleware, giving done; each effect is reduced once.
        assertEquals(listOf("init", "ping", "pong", "done"), store.stateFlow.value)
    }

    @Test
    fun `failing middleware restarts within its retry budget without replaying initial effects`() {
        var initSeen = 0
        val failing: (Flow<String>, Flow<List<String>>) -> Flow<String> = { effects, _ ->
            effects.onEach {
                // Counting init shows that a restarted middleware does not receive init again.
                if (it == "init") initSeen++
                if (it == "boom") error("middleware failed")
            }.filter { false }
        }
        val store = store(failing, retry = 1)
        repeat(3) { store.effect("boom") }

        // With retry 1, the first two booms each fail the middleware, which logs the error and
        // brings recovered. The third boom brings neither, as the two logged errors confirm.
        assertEquals(listOf("init", "boom", "recovered", "boom", "recovered", "boom"), store.stateFlow.value)
        assertEquals(2, errors.size)
        assertEquals(1, initSeen)
    }
}
