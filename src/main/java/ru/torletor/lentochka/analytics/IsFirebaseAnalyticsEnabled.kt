/*
 * Reads the Firebase Analytics flag's current value on each call.
 */
package ru.torletor.lentochka.analytics

import ru.lorrator.core.features.FeatureProvider

object IsFirebaseAnalyticsEnabled: () -> Boolean {
    override fun invoke() = FeatureProvider.isFirebaseAnalyticsEnabled.value
}
