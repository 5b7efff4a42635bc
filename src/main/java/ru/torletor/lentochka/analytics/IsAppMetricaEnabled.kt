/*
 * Returns the AppMetrica flag's current value on each call.
 */
package ru.torletor.lentochka.analytics

import ru.lorrator.core.features.FeatureProvider

object IsAppMetricaEnabled: () -> Boolean {
    override fun invoke() = FeatureProvider.isAppMetricaEnabled.value
}
