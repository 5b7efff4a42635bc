package ru.lorrator.core.features.remoteConfig

/**
 * Source of remotely set feature values; FeatureProvider and FeatureHelper read it.
 */
interface RemoteConfig {
    fun initAndFetchConfig(onComplete: () -> Unit)

    fun getStringValue(key: String): String?

    fun getLongValue(key: String): Long?

    fun getBooleanValue(key: String): Boolean?

    fun getKeysByPrefix(prefix: String): Set<String>

    fun initMonitoring(url: String)
}
