package com.torletor.platform.toggle

/**
 * The feature toggles the platform parts read; the app answers them from its FeatureProvider.
 */
interface TogglesRepository {
    fun expSearchHistoryIsEnabled(): Boolean

    fun expAddressIntercomIsEnabled(): Boolean

    fun isExperimentalChipsLoadEnabled(): Boolean
}
