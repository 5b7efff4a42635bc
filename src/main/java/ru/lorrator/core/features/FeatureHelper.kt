/*
 * Fetches remote config, then starts monitoring from its "sentry" string before invoking the
 * caller's callback.
 */
package ru.lorrator.core.features

import ru.lorrator.core.features.remoteConfig.RemoteConfig

class FeatureHelper(private val remoteConfig: RemoteConfig) {
    fun updateFeatures(onFinish: () -> Unit) {
        remoteConfig.initAndFetchConfig {
            val sentry = remoteConfig.getStringValue("sentry")
            initSentry(sentry)


            onFinish()
        }

    }

    /**
     * A null value skips monitoring setup entirely.
     */
    fun initSentry(sentry: String?) {
        sentry?.let {
            remoteConfig.initMonitoring(sentry)
        }
    }
}
