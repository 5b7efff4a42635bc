package ru.lorrator.core

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * One-off screen events (errors, navigation) reach an observer once: not again after it
 * re-subscribes, and not at all for an observer that comes later.
 */
@RunWith(RobolectricTestRunner::class)
class SingleLiveEventTest {

    private fun startedOwner() = object : LifecycleOwner {
        val registry = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.STARTED }
        override val lifecycle: Lifecycle get() = registry
    }

    @Test
    fun `an event is delivered once`() {
        val event = SingleLiveEvent<String>()
        val first = mutableListOf<String?>()
        val late = mutableListOf<String?>()
        event.observe(startedOwner()) { first += it }
        event.value = "error"
        event.observe(startedOwner()) { late += it }
        event.value = "again"
        assertEquals(listOf("error", "again"), first + late)
    }
}
