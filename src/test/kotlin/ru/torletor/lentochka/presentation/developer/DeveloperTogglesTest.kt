/*
 * Drives DeveloperViewModel over real preference-backed toggles under Robolectric. One test checks
 * edits to the in-memory feature list. The other checks what applyFeaturesChanges writes to the
 * shared preferences. FeatureProvider is global, so each test initialises it again, with the same
 * toggles and a RemoteConfig that returns nothing, before the view model is built. Keys are read
 * from FeatureProvider's toggle objects, not written as literals.
 */
package ru.torletor.lentochka.presentation.developer

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.lorrator.core.features.FeatureProvider
import ru.lorrator.core.features.remoteConfig.RemoteConfig
import ru.lorrator.network.GlobalVariables
import ru.lorrator.toggles.PreferenceToggleImpl
import ru.torletor.lentochka.presentation.developer.model.DeveloperFeaturesProvider

/**
 * The developer screen edits toggles in memory and writes them all, with the experiments
 * summary, to the toggle preferences when applied.
 */
@RunWith(RobolectricTestRunner::class)
class DeveloperTogglesTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val toggles = PreferenceToggleImpl(context)

    /**
     * Every lookup returns null or an empty set, and the fetch calls its callback at once, so no
     * remote values come into the test.
     */
    private val remoteConfig = object : RemoteConfig {
        override fun initAndFetchConfig(onComplete: () -> Unit) = onComplete()
        override fun getStringValue(key: String): String? = null
        override fun getLongValue(key: String): Long? = null
        override fun getBooleanValue(key: String): Boolean? = null
        override fun getKeysByPrefix(prefix: String): Set<String> = emptySet()
        override fun initMonitoring(url: String) = Unit
    }

    /**
     * Both tests call this first, so the shared FeatureProvider is always initialised before a
     * view model exists.
     */
    private fun viewModel(): DeveloperViewModel {
        FeatureProvider.init(remoteConfig, toggles)
        return DeveloperViewModel(DeveloperFeaturesProvider(toggles))
    }

    @Test
    fun `an edit replaces a known toggle in place and an unknown key is ignored`() {
        val vm = viewModel()
        val before = vm.viewState.value.features
        val key = FeatureProvider.loaderCart.key
        // The index is taken before the edits so the test can check that the edit kept the toggle
        // at the same position.
        val index = before.indexOfFirst { it.key == key }

        vm.setFeatureValue(key, "B")
        // An unknown key must leave the list as it was: the same keys in the same order.
        vm.setFeatureValue("no_such_toggle", "1")

        val after = vm.viewState.value.features
        assertEquals(before.map { it.key }, after.map { it.key })
        assertEquals("B", after[index].value)
        assertEquals(before[index].availableValues, after[index].availableValues)
    }

    @Test
    fun `applying stores every toggle and a summary of the exp toggles only`() {
        val vm = viewModel()
        vm.setFeatureValue(FeatureProvider.loaderCart.key, "B")
        vm.setFeatureValue(FeatureProvider.isAdjustEnabled.key, "false")

        vm.applyFeaturesChanges()

        // Every key the screen lists must be present in this preferences file after applying, not
        // only the two keys that were edited.
        val prefs = context.getSharedPreferences("toggle_prefs", Context.MODE_PRIVATE)
        vm.viewState.value.features.forEach {
            assertTrue(it.key, prefs.contains(it.key))
        }
        assertEquals("false", prefs.getString(FeatureProvider.isAdjustEnabled.key, null))
        // The summary must equal GlobalVariables.experiments and be a comma-separated list of
        // key.value entries. For example, loaderCart set to B gives its key followed by .B. Only
        // keys starting with exp may appear, so the edited adjust toggle is absent, and there is
        // no trailing comma.
        val summary = prefs.getString(FeatureProvider.experimentsWithValue.key, null)!!
        assertEquals(GlobalVariables.experiments, summary)
        val entries = summary.split(",")
        assertTrue(summary, "${FeatureProvider.loaderCart.key}.B" in entries)
        assertTrue(summary, entries.all { it.startsWith("exp") })
        assertFalse(summary, entries.any { it.startsWith(FeatureProvider.isAdjustEnabled.key) })
        assertFalse(summary, summary.endsWith(","))
    }
}
