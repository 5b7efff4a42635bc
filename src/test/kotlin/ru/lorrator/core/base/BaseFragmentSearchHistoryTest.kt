/*
 * Tests the search history BaseFragment keeps in SettingsManager under "keywords", which setUp
 * empties before each test. history() maps getSearchHistory to the entries' bodies, and
 * mKeywordsArray holds the stored words. An anonymous subclass is enough, since only the keyword
 * methods are called.
 */
package ru.lorrator.core.base

import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.lorrator.settings.SettingsManager

/**
 * The search history the legacy search offers: each keyword once, the latest last, blank
 * input ignored, and only the five newest shown.
 */
@RunWith(RobolectricTestRunner::class)
class BaseFragmentSearchHistoryTest {

    private val fragment = object : BaseFragment() {}

    private fun history() = fragment.getSearchHistory().map { it.body }

    @Before
    fun setUp() {
        SettingsManager.init(RuntimeEnvironment.getApplication())
        SettingsManager.setString("keywords", "")
    }

    @Test
    fun `keywords are kept once each, case aside, with blank input ignored`() {
        // With no keywords the history still has one entry, with an empty body.
        assertEquals(listOf(""), history())
        fragment.addKeyword("milk")
        fragment.addKeyword("bread")
        fragment.addKeyword("   ")
        fragment.addKeyword("MILK")
        // "MILK" replaces the earlier "milk" and moves to the end in its new case; the blank input
        // adds nothing.
        assertEquals(listOf("", "bread", "MILK"), history())
        assertEquals(listOf("bread", "MILK"), fragment.mKeywordsArray)
    }

    @Test
    fun `only the five newest keywords are shown`() {
        (1..7).forEach { fragment.addKeyword("k$it") }
        // Of seven keywords the five newest are shown, oldest first, and there is no empty entry
        // here.
        assertEquals(listOf("k3", "k4", "k5", "k6", "k7"), history())
    }
}
