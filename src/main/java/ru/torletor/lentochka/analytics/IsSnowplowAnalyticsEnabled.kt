/*
 * Reads the Snowplow analytics flag's current value on each call.
 */
package ru.torletor.lentochka.analytics

import ru.lorrator.core.features.FeatureProvider

object IsSnowplowAnalyticsEnabled: () -> Boolean {
    override fun invoke() = FeatureProvider.isSnowplowAnalyticsEnabled.value
}
