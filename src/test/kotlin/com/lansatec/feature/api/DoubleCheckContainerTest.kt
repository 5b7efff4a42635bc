/*
 * Checks that DoubleCheckContainer refuses provide before init, builds its component once from the
 * first dependencies and ignores a later init.
 */
package com.lansatec.feature.api

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class DoubleCheckContainerTest {

    private class Deps(val name: String) : Dependencies
    private class Api(val name: String) : Component

    @Test
    fun componentIsBuiltOnceFromTheFirstDependenciesAndNotBeforeInit() {
        var builds = 0
        val container = DoubleCheckContainer<Api, Deps> { builds++; Api(it.name) }
        assertThrows(IllegalStateException::class.java) { container.provide() }
        container.init(Deps("first"))
        // A second init neither rebuilds nor replaces the component.
        container.init(Deps("second"))
        assertEquals("first", container.provide().name)
        assertEquals(1, builds)
    }
}
