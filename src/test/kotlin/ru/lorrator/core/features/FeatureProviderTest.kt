package ru.lorrator.core.features

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import ru.lorrator.core.features.remoteConfig.RemoteConfig
import ru.lorrator.network.GlobalVariables
import ru.lorrator.toggles.PreferenceToggleApi

/**
 * The switches of the developer settings: a value comes from remote config unless the developer screen stored a
 * local toggle under the same key, and each experiment maps its text onto its constants.
 */
class FeatureProviderTest {

    /**
     * Remote config values stored as text, which each typed getter below parses on every read.
     */
    private val remote = LinkedHashMap<String, String>()

    private val remoteConfig = object : RemoteConfig {
        // Runs the callback at once on the calling thread, so no test has to wait for a fetch.
        override fun initAndFetchConfig(onComplete: () -> Unit) = onComplete()
        override fun getStringValue(key: String): String? = remote[key]
        override fun getLongValue(key: String): Long? = remote[key]?.toLong()
        // Kotlin's toBoolean gives true only for "true" in any letter case, and false for "false"
        // or any other text.
        override fun getBooleanValue(key: String): Boolean? = remote[key]?.toBoolean()
        // Filters the keys in insertion order, and toSet keeps that order. For example, prefix
        // exp_ over exp_tips, is_nps_enabled and exp_missions gives exp_tips then exp_missions.
        override fun getKeysByPrefix(prefix: String): Set<String> =
            remote.keys.filter { it.startsWith(prefix) }.toSet()
        override fun initMonitoring(url: String) = Unit
    }

    private val toggles = object : PreferenceToggleApi {
        // Returns LOCAL itself rather than a copy, so later setToggleValue calls show up in the
        // map a caller kept.
        override fun getAllPreferenceKeys(): Map<String, *> = LOCAL
        override fun setToggleValue(key: String, value: String) {
            LOCAL[key] = value
        }
        override fun getToggleValue(key: String): String? = LOCAL[key]
    }

    @Before
    fun setUp() {
        // preferenceKeys caches the first map it reads, so every test shares one live map.
        LOCAL.clear()
        // A key unrelated to the switches tested here, so LOCAL is not empty when init reads the
        // preference keys.
        LOCAL["unrelated_toggle"] = "1"
        FeatureProvider.init(remoteConfig, toggles)
        remote.clear()
    }

    @Test
    fun `boolean switch reads remote config unless a local toggle holds its key`() {
        // The remote false is read while no local toggle exists under this key.
        remote["is_appmetrica_analytics_enabled"] = "false"
        assertFalse(IsAppMetricaEnabledFeature().value)

        // A local toggle under the same key overrides the remote false.
        toggles.setToggleValue("is_appmetrica_analytics_enabled", "true")
        assertTrue(IsAppMetricaEnabledFeature().value)

        // An empty local toggle still wins over remote config and gives the feature's default.
        toggles.setToggleValue("is_appmetrica_analytics_enabled", "")
        assertTrue(IsAppMetricaEnabledFeature().value)
        // The same empty-toggle rule gives false here, so the default differs per feature: true
        // for the AppMetrica switch, false for geo main.
        toggles.setToggleValue("is_geo_main_enabled", "")
        assertFalse(IsGeoMainEnabledFeature().value)
    }

    @Test
    fun `long switch takes remote, local, then its default`() {
        remote["rate_app_again_show_period"] = "30"
        assertEquals(30L, AppRateAgainShownFeature().value)
        toggles.setToggleValue("rate_app_again_show_period", "7")
        assertEquals(7L, AppRateAgainShownFeature().value)
        // With neither a remote nor a local value under this key, getFeatureValue returns the
        // default argument, here 0. Before that, remote 30 gave 30 and local 7 replaced it with 7.
        assertEquals(0L, FeatureProvider.getFeatureValue("rate_app_not_ask_period", 0L))
    }

    @Test
    fun `experiment text selects its constant and a developer override wins`() {
        // The remote text test_0.5 maps to the constant whose isNew05 is true.
        remote["exp_time_to_add_items"] = "test_0.5"
        assertTrue(ExpTimeToAddItemsToCartFeature().value.isNew05())

        remote["exp_hide_address"] = "test_1"
        assertEquals(AddressCheckoutExp.TEST_1, ExpAddressCheckoutFeature().value)
        toggles.setToggleValue("exp_hide_address", "test_2")
        assertEquals(AddressCheckoutExp.TEST_2, ExpAddressCheckoutFeature().value)
        // availableValues lists the choices in this fixed order, starting with default.
        assertEquals(listOf("default", "control", "test_1", "test_2"), ExpAddressCheckoutFeature().availableValues)
    }

    @Test
    fun `unknown experiment text falls back to each feature's own default`() {
        // None of these texts matches a value of its feature: test_9 gives the old value, maybe
        // gives CALL and 11 gives rate 5.
        remote["exp_time_to_add_items"] = "test_9"
        remote["exp_default_replacement_method"] = "maybe"
        remote["exp_nps_default_rate"] = "11"
        assertTrue(ExpTimeToAddItemsToCartFeature().value.isOldValue)
        assertEquals(ExpDefaultReplacementMethod.CALL, ExpDefaultReplacementMethodFeature().value)
        assertEquals(5, ExpNpsDefaultRateFeature().value.rate)
    }

    @Test
    fun `experiments list comes from remote exp keys or the local summary`() {
        remote["exp_tips"] = "test"
        remote["is_nps_enabled"] = "true"
        remote["exp_missions"] = "control"
        // Only keys starting with exp_ enter the list, as key.value pairs in remote insertion
        // order, so is_nps_enabled is left out.
        assertEquals(listOf("exp_tips.test", "exp_missions.control"), ExperimentsWithValueFeature().value)
        // getExperiments joins the list cached on first use and publishes it for the request headers.
        val joined = FeatureProvider.getExperiments()
        assertEquals(FeatureProvider.experimentsWithValue.value.joinToString(","), joined)
        // After getExperiments, GlobalVariables.experiments holds the same comma-joined string it
        // returned.
        assertEquals(joined, GlobalVariables.experiments)

        // A local toggle stored under exactly exp_ holds a comma-separated summary. It replaces
        // the remote list and is split into its entries.
        toggles.setToggleValue("exp_", "exp_tips.control,exp_other.test")
        assertEquals(listOf("exp_tips.control", "exp_other.test"), ExperimentsWithValueFeature().value)
    }

    private companion object {
        /**
         * Lives in the companion because JUnit creates a new test instance per test, while the map
         * handed to FeatureProvider must remain one object.
         */
        val LOCAL = LinkedHashMap<String, String>()
    }
}
